/*
 * Dialog for typing a card text and picking its font and color, which sends the result to
 * MainActivity.addText when Done is pressed. newInstance stores the starting text, font and color
 * in the arguments, and onCreate reads them back. onViewCreated sets up the pager of pickers,
 * fills the EditText, and applies any non-empty font and color through setFont and setColor. The
 * pager adapter is given this dialog as its TextCallback, so picks made in the pager reach those
 * same two methods. The font and color fields hold the latest choice, and Done sends them together
 * with the typed text.
 */
package com.fenvibex.invitationcardmakerfree.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.adapter.TextPagerAdapter;
import com.fenvibex.invitationcardmakerfree.callback.TextCallback;
import com.fenvibex.invitationcardmakerfree.utils.Utils;
import com.fenvibex.invitationcardmakerfree.utils.ZoomOutPageTransformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextDialog extends DialogFragment implements TextCallback, View.OnClickListener{

    private ViewPager pager;
    private TabLayout tabLayout;
    private ImageButton done;
    private EditText editText;
    private String text;
    /**
     * Latest font value and color string: they start from the arguments, change with each setFont
     * or setColor call, and Done sends them as they stand, or empty when nothing was set.
     */
    private String font, color;
    private AdView adView;

    /**
     * The keys text, font and color are read back in onCreate; passing empty strings opens a blank
     * editor with no font or color applied.
     */
    public static TextDialog newInstance(String font, String color, String text){
        TextDialog fragment = new TextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("font", font);
        bundle.putString("color", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        font = "";
        color = "#000000";
        // A missing key yields an empty string, which onViewCreated treats as nothing to apply.
        text = getArguments().getString("text", "");
        font = getArguments().getString("font", "");
        color = getArguments().getString("color", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, and that
        // happens only after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_text, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab);
        editText = view.findViewById(R.id.text);
        done = view.findViewById(R.id.done);
        adView = view.findViewById(R.id.ad);
        adView.loadAd(new AdRequest.Builder().build());

        // This dialog is passed as the TextCallback, so font and color picks made inside the pager
        // land in setFont and setColor below.
        pager.setAdapter(new TextPagerAdapter(getChildFragmentManager(), this));

        pager.setPageTransformer(true, new ZoomOutPageTransformer());

        tabLayout.setupWithViewPager(pager);

        done.setOnClickListener(this);

        // append leaves the cursor after the restored text, and empty values are skipped so the
        // layout's defaults stay.
        if(text!= null && !text.isEmpty())
            editText.append(text);
        if(font!=null && !font.isEmpty())
            setFont(font);
        if(color!= null && !color.isEmpty())
            setColor(color);
    }

    @Override
    public void setFont(String font){
        this.font = font;
        Utils.setFont(getResources(), editText, font);
    }

    @Override
    public void setColor(String color) {
        this.color = color;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // empty one, which is why onViewCreated applies only non-empty colors.
        editText.setTextColor(Color.parseColor(color));
    }

    @Override
    public void onClick(View v) {
        if(v == done){
            // The text is captured before the EditText is cleared, so addText receives what was
            // typed.
            text = editText.getText().toString();
            editText.setText("");
            ((MainActivity)getActivity()).addText(font, color, text);
            dismiss();
        }
    }
}
