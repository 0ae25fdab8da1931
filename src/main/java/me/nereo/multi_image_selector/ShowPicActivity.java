package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.adapter.ImageAdapter;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 大图预览已选/可选的图片，点击图片切换选中，已选路径记在 ProjectApplication.getResultList()。
 * Intent 参数：EXTRA_PATHS 为要预览的路径，EXTRA_POSITION 为初始位置，EXTRA_MAX 为最多可选张数。
 * “完成”时以 select_result 返回已选路径；返回键只关闭。
 */
public class ShowPicActivity extends Activity {
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_MAX = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    private Button btnDone;
    private TextView tvIndex;
    private List<Image> images = new ArrayList<Image>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_show_pic);
        btnDone = (Button) findViewById(R.id.mis_done);
        tvIndex = (TextView) findViewById(R.id.mis_index);
        ViewPager pager = (ViewPager) findViewById(R.id.mis_pager);

        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_PATHS);
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        ProjectApplication.setSize(intent.getIntExtra(EXTRA_MAX, ProjectApplication.getSize()));
        ProjectApplication.setIsSubmit(false);
        if (paths != null) {
            for (String path : paths) {
                images.add(new Image(path, ProjectApplication.getResultList().contains(path)));
            }
        }

        pager.setAdapter(new ImageAdapter(images, this));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position);
        }
        updateIndex(pager.getCurrentItem());
        updateDoneText(ProjectApplication.getResultList());

        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectApplication.setIsSubmit(true);
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(ProjectApplication.getResultList()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void updateIndex(int position) {
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    /** 按已选张数更新“完成”按钮 */
    public void updateDoneText(ArrayList<String> resultList) {
        int count = resultList == null ? 0 : resultList.size();
        if (count == 0) {
            btnDone.setText("完成");
            btnDone.setEnabled(false);
        } else {
            btnDone.setText("完成(" + count + "/" + ProjectApplication.getSize() + ")");
            btnDone.setEnabled(true);
        }
    }
}
