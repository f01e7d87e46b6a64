/*
 * Supplies a preference row whose view is inflated from rate_preference. The first TextView in
 * that layout gets a LinkMovementMethod, so links in its text respond to taps.
 */
package br.com.alvemex.android.buttwallpaper;

import android.content.Context;
import android.preference.Preference;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preference that makes the links in its first TextView clickable.
 */
public class RatePreference extends Preference{
    public RatePreference(Context context) {
        super(context, null);
    }

    public RatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent){
        LayoutInflater li =
            (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout llRate = (LinearLayout) li.inflate(R.layout.rate_preference, null);
        // The casts require the layout root to be a LinearLayout with a TextView as its first
        // child; any other layout throws ClassCastException. Inflating with a null parent means
        // the root's XML layout parameters are not applied against a parent.
        TextView tv = (TextView) llRate.getChildAt(0);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return llRate;
    }
}
