// Stand-in for multi-image-selector's picker screen (not served): it hands the choice to the system's
// image picker and returns the already selected paths plus the picked ones under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private static final int REQUEST_PICK = 1;

    private ArrayList<String> mResult;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        mResult = origin == null ? new ArrayList<String>() : new ArrayList<>(origin);
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == 1);
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                // Content URI strings are returned here, unlike the library's own picker, which
                // returns file paths; EXTRA_SHOW_CAMERA is never read in this stub.
                add(clip.getItemAt(i).getUri().toString());
            }
        } else if (data.getData() != null) {
            add(data.getData().toString());
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, mResult);
        setResult(RESULT_OK, result);
        finish();
    }

    private void add(String path) {
        if (mResult.size() < mMaxCount && !mResult.contains(path)) {
            mResult.add(path);
        }
    }
}
