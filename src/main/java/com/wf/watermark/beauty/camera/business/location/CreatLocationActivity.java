/*
 * Screen where the user types a free-text location and sends it back to the screen that opened it.
 * The done button starts unclickable. A text watcher then changes its colour and clickability as
 * the field empties or fills, so a tap on it can only take effect while there is text. A tap trims
 * the text, puts it in the result intent and finishes. The back control finishes without setting a
 * result.
 */
package com.wf.watermark.beauty.camera.business.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;

public class CreatLocationActivity extends PermissionActivity implements View.OnClickListener{

    private EditText contentInput;
    /**
     * Package-visible so CreatLocationTextWatcher can recolour it and switch its clickability
     * directly.
     */
    TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_location);
        initViews();
    }

    /**
     * The watcher writes to doneButton through this activity, so doneButton must already be
     * assigned when this runs, as initViews ensures.
     */
    private void addContentWatcher() {
        contentInput.addTextChangedListener(new CreatLocationTextWatcher(CreatLocationActivity.this));
    }

    private void initViews() {
        doneButton = (TextView) findView(R.id.creat_location_done);
        contentInput = (EditText) findView(R.id.creat_location_content);

        doneButton.setOnClickListener(this);
        // setOnClickListener made it clickable, but the field starts empty
        doneButton.setClickable(false);
        findView(R.id.title_back_re).setOnClickListener(this);

        ((TextView) findView(R.id.title_title)).setText(getResources().getString(R.string.creat_location_title));
        addContentWatcher();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_re:
                finish();
                break;
            case R.id.creat_location_done:
                // Hand the typed location back to the caller under result code 4
                Intent intent = new Intent();
                // Trimming means "  Park  " comes back as "Park"; text of only spaces passes the
                // watcher's empty check but comes back as an empty string.
                intent.putExtra("creat_location", contentInput.getText().toString().trim());
                setResult(4, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
