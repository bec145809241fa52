/*
 * Binds the fragment_voice_settings layout, a settings panel with three seek bar rows, an audition
 * control and header actions, into one object of typed final view fields. The inflate overloads
 * create the tree and hand its root to bind. bind searches for nineteen child views by id in
 * declaration order and stops at the first that is missing. The root must be a BLRelativeLayout,
 * but unlike the list binding it is cast only after every child has been found, so a wrong root
 * type surfaces last, as a ClassCastException rather than a missing-view error.
 */
package com.belrofen.video.module.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.belrofen.video.module.edit.R;

/**
 * Built only by bind, so each public field is guaranteed non-null and of its declared type once an
 * instance exists.
 */
public final class FragmentVoiceSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it from the incoming view only on the success path.
     */
    @NonNull
    private final BLRelativeLayout rootView;

    /**
     * Typed as BLLinearLayout, so the layout element with this id must be that class. Otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BLLinearLayout btnAudition;

    @NonNull
    public final AppCompatImageView ivAuditionPlay;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final AppCompatImageView ivExitSettings;

    /**
     * Held as an AppCompatTextView. Changing the element's type in the layout requires changing
     * this field and the matching lookup in bind together.
     */
    @NonNull
    public final AppCompatTextView ivReset;

    /**
     * Each of the three seek bars (pitch, speech rate, volume) has a value text and a label text
     * bound below. All nine are required, so dropping any one from the layout makes bind throw.
     */
    @NonNull
    public final AppCompatSeekBar sbPitchRate;

    @NonNull
    public final AppCompatSeekBar sbSpeechRate;

    @NonNull
    public final AppCompatSeekBar sbVolume;

    @NonNull
    public final TextView tvAiGenerateTips;

    @NonNull
    public final AppCompatTextView tvAudition;

    @NonNull
    public final AppCompatTextView tvPitchRate;

    @NonNull
    public final AppCompatTextView tvPitchRateLabel;

    /**
     * A ConstraintLayout Barrier is a helper view that draws nothing, yet it is still a required
     * lookup here, so removing it from the layout breaks binding.
     */
    @NonNull
    public final Barrier tvSetNameBarrier;

    @NonNull
    public final AppCompatTextView tvSpeechRate;

    @NonNull
    public final AppCompatTextView tvSpeechRateLabel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatTextView tvVolume;

    @NonNull
    public final AppCompatTextView tvVolumeLabel;

    /**
     * A NestedScrollView found among the root's children, not the root itself, unlike the
     * nestedScrollableLayout field in the list binding.
     */
    @NonNull
    public final NestedScrollView voiceSettingsLayout;

    private FragmentVoiceSettingsBinding(@NonNull BLRelativeLayout rootView,
            @NonNull BLLinearLayout btnAudition, @NonNull AppCompatImageView ivAuditionPlay,
            @NonNull ImageView ivCheck, @NonNull AppCompatImageView ivExitSettings,
            @NonNull AppCompatTextView ivReset, @NonNull AppCompatSeekBar sbPitchRate,
            @NonNull AppCompatSeekBar sbSpeechRate, @NonNull AppCompatSeekBar sbVolume,
            @NonNull TextView tvAiGenerateTips, @NonNull AppCompatTextView tvAudition,
            @NonNull AppCompatTextView tvPitchRate, @NonNull AppCompatTextView tvPitchRateLabel,
            @NonNull Barrier tvSetNameBarrier, @NonNull AppCompatTextView tvSpeechRate,
            @NonNull AppCompatTextView tvSpeechRateLabel, @NonNull TextView tvTitle,
            @NonNull AppCompatTextView tvVolume, @NonNull AppCompatTextView tvVolumeLabel,
            @NonNull NestedScrollView voiceSettingsLayout) {
        this.rootView = rootView;
        this.btnAudition = btnAudition;
        this.ivAuditionPlay = ivAuditionPlay;
        this.ivCheck = ivCheck;
        this.ivExitSettings = ivExitSettings;
        this.ivReset = ivReset;
        this.sbPitchRate = sbPitchRate;
        this.sbSpeechRate = sbSpeechRate;
        this.sbVolume = sbVolume;
        this.tvAiGenerateTips = tvAiGenerateTips;
        this.tvAudition = tvAudition;
        this.tvPitchRate = tvPitchRate;
        this.tvPitchRateLabel = tvPitchRateLabel;
        this.tvSetNameBarrier = tvSetNameBarrier;
        this.tvSpeechRate = tvSpeechRate;
        this.tvSpeechRateLabel = tvSpeechRateLabel;
        this.tvTitle = tvTitle;
        this.tvVolume = tvVolume;
        this.tvVolumeLabel = tvVolumeLabel;
        this.voiceSettingsLayout = voiceSettingsLayout;
    }

    @Override
    @NonNull
    public BLRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root whose XML layout params are not resolved against any parent
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, so the returned view is the layout's own
        // root. Asking the inflater to attach would return parent, which bind would then mistake
        // for the root.
        View root = inflater.inflate(R.layout.fragment_voice_settings, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every step records its id before searching, which is how the code after the block knows
        // what failed. For example, if only voiceSettingsLayout is absent, the eighteen earlier
        // lookups succeed, the last one breaks, and id still holds voiceSettingsLayout's id.
        missingId: {
            // The lookup order follows the constructor's parameter order, which decides which id
            // is reported when several are missing.
            id = R.id.btnAudition;
            BLLinearLayout btnAudition = ViewBindings.findChildViewById(rootView, id);
            if (btnAudition == null) {
                break missingId;
            }

            id = R.id.ivAuditionPlay;
            AppCompatImageView ivAuditionPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivAuditionPlay == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivExitSettings;
            AppCompatImageView ivExitSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivExitSettings == null) {
                break missingId;
            }

            id = R.id.ivReset;
            AppCompatTextView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            // The three seek bar lookups come before their text views, so a layout missing both
            // sbVolume and tvVolume reports sbVolume.
            id = R.id.sbPitchRate;
            AppCompatSeekBar sbPitchRate = ViewBindings.findChildViewById(rootView, id);
            if (sbPitchRate == null) {
                break missingId;
            }

            id = R.id.sbSpeechRate;
            AppCompatSeekBar sbSpeechRate = ViewBindings.findChildViewById(rootView, id);
            if (sbSpeechRate == null) {
                break missingId;
            }

            id = R.id.sbVolume;
            AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
            if (sbVolume == null) {
                break missingId;
            }

            id = R.id.tv_ai_generate_tips;
            TextView tvAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAiGenerateTips == null) {
                break missingId;
            }

            id = R.id.tvAudition;
            AppCompatTextView tvAudition = ViewBindings.findChildViewById(rootView, id);
            if (tvAudition == null) {
                break missingId;
            }

            id = R.id.tvPitchRate;
            AppCompatTextView tvPitchRate = ViewBindings.findChildViewById(rootView, id);
            if (tvPitchRate == null) {
                break missingId;
            }

            id = R.id.tvPitchRateLabel;
            AppCompatTextView tvPitchRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPitchRateLabel == null) {
                break missingId;
            }

            // Looked up like any other view, since a Barrier is itself a View subclass.
            id = R.id.tvSetNameBarrier;
            Barrier tvSetNameBarrier = ViewBindings.findChildViewById(rootView, id);
            if (tvSetNameBarrier == null) {
                break missingId;
            }

            id = R.id.tvSpeechRate;
            AppCompatTextView tvSpeechRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeechRate == null) {
                break missingId;
            }

            id = R.id.tvSpeechRateLabel;
            AppCompatTextView tvSpeechRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeechRateLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tvVolumeLabel;
            AppCompatTextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeLabel == null) {
                break missingId;
            }

            id = R.id.voiceSettingsLayout;
            NestedScrollView voiceSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceSettingsLayout == null) {
                break missingId;
            }

            // All nineteen children were found at this point. The root cast comes last, so a
            // non-BLRelativeLayout root fails here after the full search.
            return new FragmentVoiceSettingsBinding((BLRelativeLayout) rootView, btnAudition,
                    ivAuditionPlay, ivCheck, ivExitSettings, ivReset, sbPitchRate, sbSpeechRate,
                    sbVolume, tvAiGenerateTips, tvAudition, tvPitchRate, tvPitchRateLabel,
                    tvSetNameBarrier, tvSpeechRate, tvSpeechRateLabel, tvTitle, tvVolume,
                    tvVolumeLabel, voiceSettingsLayout);
        }
        // The name is taken from the root's Resources, so the message shows the full resource name
        // of the id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, which callers inflating this layout should treat as a
        // mismatch between layout and binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
