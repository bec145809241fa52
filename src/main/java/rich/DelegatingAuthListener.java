/*
 * Bridges AuthListener events one to one onto an AuthCallback, passing every argument through
 * unchanged. No method transforms or filters its input beyond the null check. It also builds an
 * AuthAdapter around itself at construction.
 */
package rich;

import android.content.Context;

import org.json.JSONObject;

import ma.AuthResult;
import x6.AuthCallback;
import x6.AuthListener;

/**
 * Forwards each AuthListener callback to the AuthCallback given at construction; callbacks
 * are dropped when that delegate is null.
 */
public class DelegatingAuthListener implements AuthListener {

    /**
     * Public and re-read on every call, so setting it to null later silences all callbacks, and
     * replacing it redirects them.
     */
    public AuthCallback delegate;

    public AuthAdapter adapter;

    public DelegatingAuthListener(AuthCallback delegate) {
        this.delegate = delegate;
        // Hands this listener to the adapter before the constructor returns; delegate is already
        // set by then.
        adapter = new AuthAdapter(this);
    }

    @Override
    public void onResult(Context context, AuthResult rawResult) {
        if (delegate != null) delegate.onResult(context, rawResult);
    }

    @Override
    public void onFailure(String code, int tid) {
        if (delegate != null) delegate.onFailure(code, tid);
    }

    @Override
    public void onCheckboxChecked(Context context, JSONObject rawResult) {
        if (delegate != null) delegate.onCheckboxChecked(context, rawResult);
    }

    @Override
    public void onCheckboxCheckedChange(boolean checked) {
        if (delegate != null) delegate.onCheckboxCheckedChange(checked);
    }

    @Override
    public void onFallback(String code, int tid) {
        if (delegate != null) delegate.onFallback(code, tid);
    }

    @Override
    public void onTimeout(String code, int tid) {
        if (delegate != null) delegate.onTimeout(code, tid);
    }

    @Override
    public void onCancel(String code, int tid) {
        if (delegate != null) delegate.onCancel(code, tid);
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject data) {
        if (delegate != null) delegate.onLoginClickComplete(context, data);
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject data) {
        if (delegate != null) delegate.onLoginClickStart(context, data);
    }

    @Override
    public void onPressBackListener(Context context) {
        if (delegate != null) delegate.onPressBackListener(context);
    }
}
