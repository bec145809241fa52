/*
 * Inflates or wraps one layout and returns an object that holds a typed reference to each of its
 * named child views, so callers read fields instead of looking views up by ID. Both inflate
 * overloads end in bind, and bind is the only code that calls the private constructor. It looks up
 * every required ID under the root in a fixed order, stops at the first ID with no match and
 * throws with that ID's resource name. If every ID is found, it passes the views and the root to
 * the constructor. The binding keeps no state beyond these final references, so it reflects the
 * tree it was built from and has nothing to refresh or release.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.pictureselector.LineWrapRadioGroup;
import com.luck.pictureselector.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; the views stay in their hierarchy under the root and are neither copied
 * nor owned here. Fields, constructor parameters, assignments, lookups in bind and the final
 * argument list all follow the same field-name order, so a new view has to be added at the
 * matching position in each of them.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind casts the view it is given to RelativeLayout, so a
     * binding can only exist for a root of that class or a subclass.
     */
    private final RelativeLayout rootView;

    /**
     * Each CheckBox field is set from the child whose ID is the underscore form of its name, such
     * as cb_attach_camera_mode for cbAttachCameraMode, or the same spelling where the ID is
     * already camelCase; bind never leaves one null.
     */
    public final CheckBox cbAttachCameraMode;

    public final CheckBox cbAttachSystemMode;

    public final CheckBox cbAutoVideo;

    public final CheckBox cbCameraFocus;

    public final CheckBox cbCameraZoom;

    public final CheckBox cbChooseMode;

    public final CheckBox cbCompress;

    public final CheckBox cbCrop;

    public final CheckBox cbCropCircular;

    public final CheckBox cbCustomCamera;

    public final CheckBox cbCustomLoading;

    public final CheckBox cbCustomPreview;

    public final CheckBox cbCustomSandbox;

    public final CheckBox cbEditor;

    public final CheckBox cbEnabledMask;

    public final CheckBox cbFastSelect;

    public final CheckBox cbHide;

    public final CheckBox cbInjectLayout;

    public final CheckBox cbIsCamera;

    public final CheckBox cbIsGif;

    public final CheckBox cbMode;

    public final CheckBox cbNotGif;

    public final CheckBox cbOnlyDir;

    public final CheckBox cbOriginal;

    public final CheckBox cbPage;

    public final CheckBox cbPermissionDesc;

    public final CheckBox cbPreviewAudio;

    public final CheckBox cbPreviewFull;

    public final CheckBox cbPreviewImg;

    public final CheckBox cbPreviewScale;

    public final CheckBox cbPreviewVideo;

    public final CheckBox cbQuerySortOrder;

    public final CheckBox cbSelectedAnim;

    public final CheckBox cbShowCropFrame;

    public final CheckBox cbShowCropGrid;

    public final CheckBox cbSingleBack;

    public final CheckBox cbSkipNotGif;

    public final CheckBox cbStyleCrop;

    public final CheckBox cbSystemAlbum;

    public final CheckBox cbTimeAxis;

    public final CheckBox cbVideoResume;

    public final CheckBox cbVideoThumbnails;

    public final CheckBox cbVoice;

    public final CheckBox cbWatermark;

    public final CheckBox cbWithImageVideo;

    /**
     * Typed as ImageView, so the child with ID left_back must be an ImageView or a subclass, or
     * bind fails on the cast rather than on the missing-view check.
     */
    public final ImageView leftBack;

    /**
     * These fields hold the individual radio buttons, while the RadioGroup fields further down
     * hold containers; which group holds which button is set by the layout, not by this class.
     */
    public final RadioButton rbActivityResult;

    public final RadioButton rbAll;

    public final RadioButton rbAlpha;

    public final RadioButton rbAr;

    public final RadioButton rbAudio;

    public final RadioButton rbCallbackResult;

    public final RadioButton rbCoil;

    public final RadioButton rbCrop16to9;

    public final RadioButton rbCrop1to1;

    public final RadioButton rbCrop3to2;

    public final RadioButton rbCrop3to4;

    public final RadioButton rbCropDefault;

    public final RadioButton rbDe;

    public final RadioButton rbDefault;

    public final RadioButton rbDefaultStyle;

    public final RadioButton rbExoPlayer;

    public final RadioButton rbFr;

    public final RadioButton rbGlide;

    public final RadioButton rbIjkPlayer;

    public final RadioButton rbImage;

    public final RadioButton rbJpan;

    public final RadioButton rbKa;

    public final RadioButton rbLauncherResult;

    public final RadioButton rbMediaPlayer;

    public final RadioButton rbNumStyle;

    public final RadioButton rbPhotoDefaultAnimation;

    public final RadioButton rbPhotoUpAnimation;

    public final RadioButton rbPicasso;

    public final RadioButton rbPortugal;

    public final RadioButton rbRu;

    public final RadioButton rbSlideIn;

    public final RadioButton rbSpanish;

    public final RadioButton rbSystem;

    public final RadioButton rbTw;

    public final RadioButton rbUs;

    public final RadioButton rbVideo;

    public final RadioButton rbWeChatStyle;

    public final RadioButton rbWhiteStyle;

    /**
     * Only looked up here; the binding attaches no adapter or layout manager, so the code using it
     * must set those before the list shows anything.
     */
    public final RecyclerView recycler;

    /**
     * Group containers; the checked choice in a group is read or changed through these rather than
     * by testing each button field.
     */
    public final RadioGroup rgbAnimation;

    public final RadioGroup rgbCrop;

    public final RadioGroup rgbEngine;

    public final LineWrapRadioGroup rgbLanguage;

    public final RadioGroup rgbListAnim;

    public final RadioGroup rgbPhotoMode;

    public final RadioGroup rgbResult;

    public final RadioGroup rgbStyle;

    public final RadioGroup rgbVideoPlayer;

    /**
     * Plain text views found by ID; the binding writes no text into them.
     */
    public final TextView tvDeleteText;

    public final TextView tvOriginalTips;

    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under view_title satisfies bind, and code needing a
     * narrower type must cast it itself.
     */
    public final View viewTitle;

    /**
     * Private so that instances come only from bind, which has already rejected any null view; the
     * constructor does no checks of its own. Its parameter order must match the argument list at
     * the end of bind exactly: many neighbours share a type, so swapping two CheckBox arguments
     * would still compile and would wire each field to the other's view.
     */
    private ActivityMainBinding(
            RelativeLayout rootView,
            CheckBox cbAttachCameraMode,
            CheckBox cbAttachSystemMode,
            CheckBox cbAutoVideo,
            CheckBox cbCameraFocus,
            CheckBox cbCameraZoom,
            CheckBox cbChooseMode,
            CheckBox cbCompress,
            CheckBox cbCrop,
            CheckBox cbCropCircular,
            CheckBox cbCustomCamera,
            CheckBox cbCustomLoading,
            CheckBox cbCustomPreview,
            CheckBox cbCustomSandbox,
            CheckBox cbEditor,
            CheckBox cbEnabledMask,
            CheckBox cbFastSelect,
            CheckBox cbHide,
            CheckBox cbInjectLayout,
            CheckBox cbIsCamera,
            CheckBox cbIsGif,
            CheckBox cbMode,
            CheckBox cbNotGif,
            CheckBox cbOnlyDir,
            CheckBox cbOriginal,
            CheckBox cbPage,
            CheckBox cbPermissionDesc,
            CheckBox cbPreviewAudio,
            CheckBox cbPreviewFull,
            CheckBox cbPreviewImg,
            CheckBox cbPreviewScale,
            CheckBox cbPreviewVideo,
            CheckBox cbQuerySortOrder,
            CheckBox cbSelectedAnim,
            CheckBox cbShowCropFrame,
            CheckBox cbShowCropGrid,
            CheckBox cbSingleBack,
            CheckBox cbSkipNotGif,
            CheckBox cbStyleCrop,
            CheckBox cbSystemAlbum,
            CheckBox cbTimeAxis,
            CheckBox cbVideoResume,
            CheckBox cbVideoThumbnails,
            CheckBox cbVoice,
            CheckBox cbWatermark,
            CheckBox cbWithImageVideo,
            ImageView leftBack,
            RadioButton rbActivityResult,
            RadioButton rbAll,
            RadioButton rbAlpha,
            RadioButton rbAr,
            RadioButton rbAudio,
            RadioButton rbCallbackResult,
            RadioButton rbCoil,
            RadioButton rbCrop16to9,
            RadioButton rbCrop1to1,
            RadioButton rbCrop3to2,
            RadioButton rbCrop3to4,
            RadioButton rbCropDefault,
            RadioButton rbDe,
            RadioButton rbDefault,
            RadioButton rbDefaultStyle,
            RadioButton rbExoPlayer,
            RadioButton rbFr,
            RadioButton rbGlide,
            RadioButton rbIjkPlayer,
            RadioButton rbImage,
            RadioButton rbJpan,
            RadioButton rbKa,
            RadioButton rbLauncherResult,
            RadioButton rbMediaPlayer,
            RadioButton rbNumStyle,
            RadioButton rbPhotoDefaultAnimation,
            RadioButton rbPhotoUpAnimation,
            RadioButton rbPicasso,
            RadioButton rbPortugal,
            RadioButton rbRu,
            RadioButton rbSlideIn,
            RadioButton rbSpanish,
            RadioButton rbSystem,
            RadioButton rbTw,
            RadioButton rbUs,
            RadioButton rbVideo,
            RadioButton rbWeChatStyle,
            RadioButton rbWhiteStyle,
            RecyclerView recycler,
            RadioGroup rgbAnimation,
            RadioGroup rgbCrop,
            RadioGroup rgbEngine,
            LineWrapRadioGroup rgbLanguage,
            RadioGroup rgbListAnim,
            RadioGroup rgbPhotoMode,
            RadioGroup rgbResult,
            RadioGroup rgbStyle,
            RadioGroup rgbVideoPlayer,
            TextView tvDeleteText,
            TextView tvOriginalTips,
            TextView tvTitle,
            View viewTitle
    ) {
        // Plain reference assignments in declaration order; no view state is read or changed while
        // the binding is built.
        this.rootView = rootView;
        this.cbAttachCameraMode = cbAttachCameraMode;
        this.cbAttachSystemMode = cbAttachSystemMode;
        this.cbAutoVideo = cbAutoVideo;
        this.cbCameraFocus = cbCameraFocus;
        this.cbCameraZoom = cbCameraZoom;
        this.cbChooseMode = cbChooseMode;
        this.cbCompress = cbCompress;
        this.cbCrop = cbCrop;
        this.cbCropCircular = cbCropCircular;
        this.cbCustomCamera = cbCustomCamera;
        this.cbCustomLoading = cbCustomLoading;
        this.cbCustomPreview = cbCustomPreview;
        this.cbCustomSandbox = cbCustomSandbox;
        this.cbEditor = cbEditor;
        this.cbEnabledMask = cbEnabledMask;
        this.cbFastSelect = cbFastSelect;
        this.cbHide = cbHide;
        this.cbInjectLayout = cbInjectLayout;
        this.cbIsCamera = cbIsCamera;
        this.cbIsGif = cbIsGif;
        this.cbMode = cbMode;
        this.cbNotGif = cbNotGif;
        this.cbOnlyDir = cbOnlyDir;
        this.cbOriginal = cbOriginal;
        this.cbPage = cbPage;
        this.cbPermissionDesc = cbPermissionDesc;
        this.cbPreviewAudio = cbPreviewAudio;
        this.cbPreviewFull = cbPreviewFull;
        this.cbPreviewImg = cbPreviewImg;
        this.cbPreviewScale = cbPreviewScale;
        this.cbPreviewVideo = cbPreviewVideo;
        this.cbQuerySortOrder = cbQuerySortOrder;
        this.cbSelectedAnim = cbSelectedAnim;
        this.cbShowCropFrame = cbShowCropFrame;
        this.cbShowCropGrid = cbShowCropGrid;
        this.cbSingleBack = cbSingleBack;
        this.cbSkipNotGif = cbSkipNotGif;
        this.cbStyleCrop = cbStyleCrop;
        this.cbSystemAlbum = cbSystemAlbum;
        this.cbTimeAxis = cbTimeAxis;
        this.cbVideoResume = cbVideoResume;
        this.cbVideoThumbnails = cbVideoThumbnails;
        this.cbVoice = cbVoice;
        this.cbWatermark = cbWatermark;
        this.cbWithImageVideo = cbWithImageVideo;
        // The lone ImageView field sits between the CheckBoxes and the RadioButtons only because
        // the order is by field name, not by type.
        this.leftBack = leftBack;
        this.rbActivityResult = rbActivityResult;
        this.rbAll = rbAll;
        this.rbAlpha = rbAlpha;
        this.rbAr = rbAr;
        this.rbAudio = rbAudio;
        this.rbCallbackResult = rbCallbackResult;
        this.rbCoil = rbCoil;
        this.rbCrop16to9 = rbCrop16to9;
        this.rbCrop1to1 = rbCrop1to1;
        this.rbCrop3to2 = rbCrop3to2;
        this.rbCrop3to4 = rbCrop3to4;
        this.rbCropDefault = rbCropDefault;
        this.rbDe = rbDe;
        this.rbDefault = rbDefault;
        this.rbDefaultStyle = rbDefaultStyle;
        this.rbExoPlayer = rbExoPlayer;
        this.rbFr = rbFr;
        this.rbGlide = rbGlide;
        this.rbIjkPlayer = rbIjkPlayer;
        this.rbImage = rbImage;
        this.rbJpan = rbJpan;
        this.rbKa = rbKa;
        this.rbLauncherResult = rbLauncherResult;
        this.rbMediaPlayer = rbMediaPlayer;
        this.rbNumStyle = rbNumStyle;
        this.rbPhotoDefaultAnimation = rbPhotoDefaultAnimation;
        this.rbPhotoUpAnimation = rbPhotoUpAnimation;
        this.rbPicasso = rbPicasso;
        this.rbPortugal = rbPortugal;
        this.rbRu = rbRu;
        this.rbSlideIn = rbSlideIn;
        this.rbSpanish = rbSpanish;
        this.rbSystem = rbSystem;
        this.rbTw = rbTw;
        this.rbUs = rbUs;
        this.rbVideo = rbVideo;
        this.rbWeChatStyle = rbWeChatStyle;
        this.rbWhiteStyle = rbWhiteStyle;
        this.recycler = recycler;
        this.rgbAnimation = rgbAnimation;
        this.rgbCrop = rgbCrop;
        this.rgbEngine = rgbEngine;
        this.rgbLanguage = rgbLanguage;
        this.rgbListAnim = rgbListAnim;
        this.rgbPhotoMode = rgbPhotoMode;
        this.rgbResult = rgbResult;
        this.rgbStyle = rgbStyle;
        this.rgbVideoPlayer = rgbVideoPlayer;
        this.tvDeleteText = tvDeleteText;
        this.tvOriginalTips = tvOriginalTips;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
    }

    /**
     * Covariant override: the interface declares View, but this returns RelativeLayout, which
     * matches the cast made in bind and spares callers a cast of their own.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Without a ViewGroup, the inflater has nothing to build LayoutParams
     * from, so the root's layout size attributes are not applied until the view is added to a
     * container.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false; with a null parent and
     * attachToParent true, addView throws NullPointerException after the layout has already been
     * inflated.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
        // parent's type while still returning the inflated root. With true, the inflater would
        // return the parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching by hand after inflation keeps root pointing at the inflated layout; addView
        // reuses the LayoutParams set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is absent, bind throws here after root may already have been added to
        // parent, so a failed call can leave the inflated tree attached.
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, for example through setContentView. The cast of
     * rootView to RelativeLayout happens only after all lookups succeed, so a root of the wrong
     * class still has every child found before ClassCastException is thrown.
     */
    public static ActivityMainBinding bind(View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID that was
        // not found, and the code after the block can name that ID in the error.
        int id;
        // A labeled block that serves as the single exit for failure: each null check breaks out
        // and skips the constructor call, while success returns from inside. The first absent ID
        // in lookup order ends the search, so one call reports only one missing view even when
        // several are absent.
        missingId: {
            // Every lookup follows the same three steps: record the ID, search under rootView for
            // it, and break on null. ViewBindings.findChildViewById searches the root's children
            // and their subtrees but does not test rootView itself.
            id = R.id.cb_attach_camera_mode;
            // The generic result is cast to the declared type, so a view of another class under
            // this ID throws ClassCastException on this line instead of taking the missing-ID
            // path.
            CheckBox cbAttachCameraMode = ViewBindings.findChildViewById(rootView, id);
            // Null means no descendant carries this ID; id keeps this value, which is what the
            // error message will report.
            if (cbAttachCameraMode == null) {
                break missingId;
            }

            id = R.id.cb_attach_system_mode;
            CheckBox cbAttachSystemMode = ViewBindings.findChildViewById(rootView, id);
            if (cbAttachSystemMode == null) {
                break missingId;
            }

            id = R.id.cb_auto_video;
            CheckBox cbAutoVideo = ViewBindings.findChildViewById(rootView, id);
            if (cbAutoVideo == null) {
                break missingId;
            }

            id = R.id.cb_camera_focus;
            CheckBox cbCameraFocus = ViewBindings.findChildViewById(rootView, id);
            if (cbCameraFocus == null) {
                break missingId;
            }

            id = R.id.cb_camera_zoom;
            CheckBox cbCameraZoom = ViewBindings.findChildViewById(rootView, id);
            if (cbCameraZoom == null) {
                break missingId;
            }

            id = R.id.cb_choose_mode;
            CheckBox cbChooseMode = ViewBindings.findChildViewById(rootView, id);
            if (cbChooseMode == null) {
                break missingId;
            }

            id = R.id.cb_compress;
            CheckBox cbCompress = ViewBindings.findChildViewById(rootView, id);
            if (cbCompress == null) {
                break missingId;
            }

            id = R.id.cb_crop;
            CheckBox cbCrop = ViewBindings.findChildViewById(rootView, id);
            if (cbCrop == null) {
                break missingId;
            }

            id = R.id.cb_crop_circular;
            CheckBox cbCropCircular = ViewBindings.findChildViewById(rootView, id);
            if (cbCropCircular == null) {
                break missingId;
            }

            id = R.id.cb_custom_camera;
            CheckBox cbCustomCamera = ViewBindings.findChildViewById(rootView, id);
            if (cbCustomCamera == null) {
                break missingId;
            }

            id = R.id.cb_custom_loading;
            CheckBox cbCustomLoading = ViewBindings.findChildViewById(rootView, id);
            if (cbCustomLoading == null) {
                break missingId;
            }

            id = R.id.cb_custom_preview;
            CheckBox cbCustomPreview = ViewBindings.findChildViewById(rootView, id);
            if (cbCustomPreview == null) {
                break missingId;
            }

            id = R.id.cb_custom_sandbox;
            CheckBox cbCustomSandbox = ViewBindings.findChildViewById(rootView, id);
            if (cbCustomSandbox == null) {
                break missingId;
            }

            id = R.id.cb_editor;
            CheckBox cbEditor = ViewBindings.findChildViewById(rootView, id);
            if (cbEditor == null) {
                break missingId;
            }

            // This ID is written in camelCase in the layout, so its R.id constant keeps that
            // spelling; renaming the ID in the layout changes the constant name this line must
            // use.
            id = R.id.cbEnabledMask;
            CheckBox cbEnabledMask = ViewBindings.findChildViewById(rootView, id);
            if (cbEnabledMask == null) {
                break missingId;
            }

            id = R.id.cb_fast_select;
            CheckBox cbFastSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbFastSelect == null) {
                break missingId;
            }

            id = R.id.cb_hide;
            CheckBox cbHide = ViewBindings.findChildViewById(rootView, id);
            if (cbHide == null) {
                break missingId;
            }

            id = R.id.cb_inject_layout;
            CheckBox cbInjectLayout = ViewBindings.findChildViewById(rootView, id);
            if (cbInjectLayout == null) {
                break missingId;
            }

            // A mixed ID, underscore prefix and camelCase tail; the R.id constant copies it
            // exactly, while the field name drops the underscore and capitalises the next letter.
            id = R.id.cb_isCamera;
            CheckBox cbIsCamera = ViewBindings.findChildViewById(rootView, id);
            if (cbIsCamera == null) {
                break missingId;
            }

            id = R.id.cb_isGif;
            CheckBox cbIsGif = ViewBindings.findChildViewById(rootView, id);
            if (cbIsGif == null) {
                break missingId;
            }

            id = R.id.cb_mode;
            CheckBox cbMode = ViewBindings.findChildViewById(rootView, id);
            if (cbMode == null) {
                break missingId;
            }

            id = R.id.cb_not_gif;
            CheckBox cbNotGif = ViewBindings.findChildViewById(rootView, id);
            if (cbNotGif == null) {
                break missingId;
            }

            id = R.id.cb_only_dir;
            CheckBox cbOnlyDir = ViewBindings.findChildViewById(rootView, id);
            if (cbOnlyDir == null) {
                break missingId;
            }

            id = R.id.cb_original;
            CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
            if (cbOriginal == null) {
                break missingId;
            }

            // Another camelCase ID, so the field name and the resource name are spelled the same.
            id = R.id.cbPage;
            CheckBox cbPage = ViewBindings.findChildViewById(rootView, id);
            if (cbPage == null) {
                break missingId;
            }

            id = R.id.cb_permission_desc;
            CheckBox cbPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (cbPermissionDesc == null) {
                break missingId;
            }

            id = R.id.cb_preview_audio;
            CheckBox cbPreviewAudio = ViewBindings.findChildViewById(rootView, id);
            if (cbPreviewAudio == null) {
                break missingId;
            }

            id = R.id.cb_preview_full;
            CheckBox cbPreviewFull = ViewBindings.findChildViewById(rootView, id);
            if (cbPreviewFull == null) {
                break missingId;
            }

            id = R.id.cb_preview_img;
            CheckBox cbPreviewImg = ViewBindings.findChildViewById(rootView, id);
            if (cbPreviewImg == null) {
                break missingId;
            }

            id = R.id.cb_preview_scale;
            CheckBox cbPreviewScale = ViewBindings.findChildViewById(rootView, id);
            if (cbPreviewScale == null) {
                break missingId;
            }

            id = R.id.cb_preview_video;
            CheckBox cbPreviewVideo = ViewBindings.findChildViewById(rootView, id);
            if (cbPreviewVideo == null) {
                break missingId;
            }

            id = R.id.cb_query_sort_order;
            CheckBox cbQuerySortOrder = ViewBindings.findChildViewById(rootView, id);
            if (cbQuerySortOrder == null) {
                break missingId;
            }

            id = R.id.cb_selected_anim;
            CheckBox cbSelectedAnim = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectedAnim == null) {
                break missingId;
            }

            // Mixed spelling again: the resource keeps cb_showCropFrame as written, and the field
            // becomes cbShowCropFrame.
            id = R.id.cb_showCropFrame;
            CheckBox cbShowCropFrame = ViewBindings.findChildViewById(rootView, id);
            if (cbShowCropFrame == null) {
                break missingId;
            }

            id = R.id.cb_showCropGrid;
            CheckBox cbShowCropGrid = ViewBindings.findChildViewById(rootView, id);
            if (cbShowCropGrid == null) {
                break missingId;
            }

            id = R.id.cb_single_back;
            CheckBox cbSingleBack = ViewBindings.findChildViewById(rootView, id);
            if (cbSingleBack == null) {
                break missingId;
            }

            id = R.id.cb_skip_not_gif;
            CheckBox cbSkipNotGif = ViewBindings.findChildViewById(rootView, id);
            if (cbSkipNotGif == null) {
                break missingId;
            }

            id = R.id.cb_styleCrop;
            CheckBox cbStyleCrop = ViewBindings.findChildViewById(rootView, id);
            if (cbStyleCrop == null) {
                break missingId;
            }

            id = R.id.cb_system_album;
            CheckBox cbSystemAlbum = ViewBindings.findChildViewById(rootView, id);
            if (cbSystemAlbum == null) {
                break missingId;
            }

            id = R.id.cb_time_axis;
            CheckBox cbTimeAxis = ViewBindings.findChildViewById(rootView, id);
            if (cbTimeAxis == null) {
                break missingId;
            }

            id = R.id.cb_video_resume;
            CheckBox cbVideoResume = ViewBindings.findChildViewById(rootView, id);
            if (cbVideoResume == null) {
                break missingId;
            }

            id = R.id.cb_video_thumbnails;
            CheckBox cbVideoThumbnails = ViewBindings.findChildViewById(rootView, id);
            if (cbVideoThumbnails == null) {
                break missingId;
            }

            id = R.id.cb_voice;
            CheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
            if (cbVoice == null) {
                break missingId;
            }

            id = R.id.cb_watermark;
            CheckBox cbWatermark = ViewBindings.findChildViewById(rootView, id);
            if (cbWatermark == null) {
                break missingId;
            }

            id = R.id.cbWithImageVideo;
            CheckBox cbWithImageVideo = ViewBindings.findChildViewById(rootView, id);
            if (cbWithImageVideo == null) {
                break missingId;
            }

            id = R.id.left_back;
            ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
            if (leftBack == null) {
                break missingId;
            }

            // Radio buttons are found one by one even though they sit inside groups, so each
            // button must carry its own ID; a button without one in the layout makes bind throw.
            id = R.id.rb_activity_result;
            RadioButton rbActivityResult = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityResult == null) {
                break missingId;
            }

            id = R.id.rb_all;
            RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rb_alpha;
            RadioButton rbAlpha = ViewBindings.findChildViewById(rootView, id);
            if (rbAlpha == null) {
                break missingId;
            }

            id = R.id.rb_ar;
            RadioButton rbAr = ViewBindings.findChildViewById(rootView, id);
            if (rbAr == null) {
                break missingId;
            }

            id = R.id.rb_audio;
            RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
            if (rbAudio == null) {
                break missingId;
            }

            id = R.id.rb_callback_result;
            RadioButton rbCallbackResult = ViewBindings.findChildViewById(rootView, id);
            if (rbCallbackResult == null) {
                break missingId;
            }

            id = R.id.rb_coil;
            RadioButton rbCoil = ViewBindings.findChildViewById(rootView, id);
            if (rbCoil == null) {
                break missingId;
            }

            // Digits pass into the field name unchanged, so rb_crop_16to9 becomes rbCrop16to9; in
            // field-name order that sorts before rbCrop1to1 because the character 6 sorts before
            // t.
            id = R.id.rb_crop_16to9;
            RadioButton rbCrop16to9 = ViewBindings.findChildViewById(rootView, id);
            if (rbCrop16to9 == null) {
                break missingId;
            }

            id = R.id.rb_crop_1to1;
            RadioButton rbCrop1to1 = ViewBindings.findChildViewById(rootView, id);
            if (rbCrop1to1 == null) {
                break missingId;
            }

            id = R.id.rb_crop_3to2;
            RadioButton rbCrop3to2 = ViewBindings.findChildViewById(rootView, id);
            if (rbCrop3to2 == null) {
                break missingId;
            }

            id = R.id.rb_crop_3to4;
            RadioButton rbCrop3to4 = ViewBindings.findChildViewById(rootView, id);
            if (rbCrop3to4 == null) {
                break missingId;
            }

            id = R.id.rb_crop_default;
            RadioButton rbCropDefault = ViewBindings.findChildViewById(rootView, id);
            if (rbCropDefault == null) {
                break missingId;
            }

            id = R.id.rb_de;
            RadioButton rbDe = ViewBindings.findChildViewById(rootView, id);
            if (rbDe == null) {
                break missingId;
            }

            id = R.id.rb_default;
            RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
            if (rbDefault == null) {
                break missingId;
            }

            id = R.id.rb_default_style;
            RadioButton rbDefaultStyle = ViewBindings.findChildViewById(rootView, id);
            if (rbDefaultStyle == null) {
                break missingId;
            }

            id = R.id.rb_exo_player;
            RadioButton rbExoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rbExoPlayer == null) {
                break missingId;
            }

            id = R.id.rb_fr;
            RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
            if (rbFr == null) {
                break missingId;
            }

            id = R.id.rb_glide;
            RadioButton rbGlide = ViewBindings.findChildViewById(rootView, id);
            if (rbGlide == null) {
                break missingId;
            }

            id = R.id.rb_ijk_player;
            RadioButton rbIjkPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rbIjkPlayer == null) {
                break missingId;
            }

            id = R.id.rb_image;
            RadioButton rbImage = ViewBindings.findChildViewById(rootView, id);
            if (rbImage == null) {
                break missingId;
            }

            id = R.id.rb_jpan;
            RadioButton rbJpan = ViewBindings.findChildViewById(rootView, id);
            if (rbJpan == null) {
                break missingId;
            }

            id = R.id.rb_ka;
            RadioButton rbKa = ViewBindings.findChildViewById(rootView, id);
            if (rbKa == null) {
                break missingId;
            }

            id = R.id.rb_launcher_result;
            RadioButton rbLauncherResult = ViewBindings.findChildViewById(rootView, id);
            if (rbLauncherResult == null) {
                break missingId;
            }

            id = R.id.rb_media_player;
            RadioButton rbMediaPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rbMediaPlayer == null) {
                break missingId;
            }

            id = R.id.rb_num_style;
            RadioButton rbNumStyle = ViewBindings.findChildViewById(rootView, id);
            if (rbNumStyle == null) {
                break missingId;
            }

            id = R.id.rb_photo_default_animation;
            RadioButton rbPhotoDefaultAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rbPhotoDefaultAnimation == null) {
                break missingId;
            }

            id = R.id.rb_photo_up_animation;
            RadioButton rbPhotoUpAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rbPhotoUpAnimation == null) {
                break missingId;
            }

            id = R.id.rb_picasso;
            RadioButton rbPicasso = ViewBindings.findChildViewById(rootView, id);
            if (rbPicasso == null) {
                break missingId;
            }

            id = R.id.rb_portugal;
            RadioButton rbPortugal = ViewBindings.findChildViewById(rootView, id);
            if (rbPortugal == null) {
                break missingId;
            }

            id = R.id.rb_ru;
            RadioButton rbRu = ViewBindings.findChildViewById(rootView, id);
            if (rbRu == null) {
                break missingId;
            }

            id = R.id.rb_slide_in;
            RadioButton rbSlideIn = ViewBindings.findChildViewById(rootView, id);
            if (rbSlideIn == null) {
                break missingId;
            }

            id = R.id.rb_spanish;
            RadioButton rbSpanish = ViewBindings.findChildViewById(rootView, id);
            if (rbSpanish == null) {
                break missingId;
            }

            id = R.id.rb_system;
            RadioButton rbSystem = ViewBindings.findChildViewById(rootView, id);
            if (rbSystem == null) {
                break missingId;
            }

            id = R.id.rb_tw;
            RadioButton rbTw = ViewBindings.findChildViewById(rootView, id);
            if (rbTw == null) {
                break missingId;
            }

            id = R.id.rb_us;
            RadioButton rbUs = ViewBindings.findChildViewById(rootView, id);
            if (rbUs == null) {
                break missingId;
            }

            id = R.id.rb_video;
            RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
            if (rbVideo == null) {
                break missingId;
            }

            id = R.id.rb_we_chat_style;
            RadioButton rbWeChatStyle = ViewBindings.findChildViewById(rootView, id);
            if (rbWeChatStyle == null) {
                break missingId;
            }

            id = R.id.rb_white_style;
            RadioButton rbWhiteStyle = ViewBindings.findChildViewById(rootView, id);
            if (rbWhiteStyle == null) {
                break missingId;
            }

            // RecyclerView comes from the androidx library, so the layout must declare that class
            // or a subclass under this ID for the cast to pass.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.rgb_animation;
            RadioGroup rgbAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rgbAnimation == null) {
                break missingId;
            }

            id = R.id.rgb_crop;
            RadioGroup rgbCrop = ViewBindings.findChildViewById(rootView, id);
            if (rgbCrop == null) {
                break missingId;
            }

            id = R.id.rgb_engine;
            RadioGroup rgbEngine = ViewBindings.findChildViewById(rootView, id);
            if (rgbEngine == null) {
                break missingId;
            }

            id = R.id.rgb_language;
            // The declared type is the app's LineWrapRadioGroup, so a stock RadioGroup under
            // rgb_language throws ClassCastException at this assignment rather than being reported
            // as missing.
            LineWrapRadioGroup rgbLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgbLanguage == null) {
                break missingId;
            }

            id = R.id.rgb_list_anim;
            RadioGroup rgbListAnim = ViewBindings.findChildViewById(rootView, id);
            if (rgbListAnim == null) {
                break missingId;
            }

            id = R.id.rgb_photo_mode;
            RadioGroup rgbPhotoMode = ViewBindings.findChildViewById(rootView, id);
            if (rgbPhotoMode == null) {
                break missingId;
            }

            id = R.id.rgb_result;
            RadioGroup rgbResult = ViewBindings.findChildViewById(rootView, id);
            if (rgbResult == null) {
                break missingId;
            }

            id = R.id.rgb_style;
            RadioGroup rgbStyle = ViewBindings.findChildViewById(rootView, id);
            if (rgbStyle == null) {
                break missingId;
            }

            id = R.id.rgb_video_player;
            RadioGroup rgbVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rgbVideoPlayer == null) {
                break missingId;
            }

            id = R.id.tv_delete_text;
            TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteText == null) {
                break missingId;
            }

            id = R.id.tv_original_tips;
            TextView tvOriginalTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; getting past this check means every ID listed above was found.
            id = R.id.view_title;
            // Declared as View, so unlike the other lookups no narrowing cast can fail here, and
            // only a missing ID can stop the binding.
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null. Arguments must stay
            // in the constructor's parameter order, which is the same field-name order used above.
            return new ActivityMainBinding((RelativeLayout) rootView, cbAttachCameraMode,
                    cbAttachSystemMode, cbAutoVideo, cbCameraFocus, cbCameraZoom, cbChooseMode,
                    cbCompress, cbCrop, cbCropCircular, cbCustomCamera, cbCustomLoading,
                    cbCustomPreview, cbCustomSandbox, cbEditor, cbEnabledMask, cbFastSelect, cbHide,
                    cbInjectLayout, cbIsCamera, cbIsGif, cbMode, cbNotGif, cbOnlyDir, cbOriginal,
                    cbPage, cbPermissionDesc, cbPreviewAudio, cbPreviewFull, cbPreviewImg,
                    cbPreviewScale, cbPreviewVideo, cbQuerySortOrder, cbSelectedAnim, cbShowCropFrame,
                    cbShowCropGrid, cbSingleBack, cbSkipNotGif, cbStyleCrop, cbSystemAlbum,
                    cbTimeAxis, cbVideoResume, cbVideoThumbnails, cbVoice, cbWatermark,
                    cbWithImageVideo, leftBack, rbActivityResult, rbAll, rbAlpha, rbAr, rbAudio,
                    rbCallbackResult, rbCoil, rbCrop16to9, rbCrop1to1, rbCrop3to2, rbCrop3to4,
                    rbCropDefault, rbDe, rbDefault, rbDefaultStyle, rbExoPlayer, rbFr, rbGlide,
                    rbIjkPlayer, rbImage, rbJpan, rbKa, rbLauncherResult, rbMediaPlayer, rbNumStyle,
                    rbPhotoDefaultAnimation, rbPhotoUpAnimation, rbPicasso, rbPortugal, rbRu,
                    rbSlideIn, rbSpanish, rbSystem, rbTw, rbUs, rbVideo, rbWeChatStyle,
                    rbWhiteStyle, recycler, rgbAnimation, rgbCrop, rgbEngine, rgbLanguage,
                    rgbListAnim, rgbPhotoMode, rgbResult, rgbStyle, rgbVideoPlayer, tvDeleteText,
                    tvOriginalTips, tvTitle, viewTitle);
        }
        // Reached only through a break, with id naming the first view not found. getResourceName
        // gives the package:type/entry form, so for example a layout that has every earlier view
        // but lacks cb_crop produces a message ending in id/cb_crop.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never get a partly filled binding; nothing
        // in this class catches it, so it also escapes from both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
