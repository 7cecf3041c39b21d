/*
 * Base for fragments: it keeps the host activity from onAttach and uses it as the Context for
 * string lookups through TextUtil. It also gives subclasses an empty click handler to override.
 */
package com.example.yelomerchantappp.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.yelomerchantappp.Utils.TextUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    /**
     * Null until onAttach runs, so getStrings before attach passes a null context to TextUtil.
     */
    public Activity mActivity;

    @Override
    public void onClick(View v) {

    }

    public String getStrings(int id) {
        return getString(mActivity, id);
    }

    private String getString(Activity context, int id) {
        return TextUtil.getString(context, id);
    }

    @Override
    public void onAttach(Context context) {
        if (context != null)
            mActivity = (Activity) context;
        super.onAttach(context);
    }
}
