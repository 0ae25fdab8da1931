// Stand-in for the city list bundled in the PictureSelector fork (not served): a searchable list of Shaanxi cities; the pick goes back as extra "cityinfo" (the current city comes in as extra "city").
package com.luck.picture.lib.lili.style.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.lili.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityListSelectActivity extends Activity {
    private static final String[][] CITIES = {
            {"610100", "西安市", "xian"}, {"610200", "铜川市", "tongchuan"}, {"610300", "宝鸡市", "baoji"},
            {"610400", "咸阳市", "xianyang"}, {"610500", "渭南市", "weinan"}, {"610600", "延安市", "yanan"},
            {"610700", "汉中市", "hanzhong"}, {"610800", "榆林市", "yulin"}, {"610900", "安康市", "ankang"},
            {"611000", "商洛市", "shangluo"}, {"611100", "杨凌示范区", "yangling"}, {"611200", "西咸新区", "xixian"},
    };

    private final List<CityInfoBean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView current = new TextView(this);
        String city = getIntent().getStringExtra("city");
        current.setText("当前城市：" + (city == null ? "" : city));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        current.setPadding(pad, pad, pad, pad);
        EditText search = new EditText(this);
        search.setHint("输入城市名或拼音");
        ListView list = new ListView(this);
        root.addView(current);
        root.addView(search);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        filter("");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("cityinfo", shown.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void filter(String key) {
        shown.clear();
        adapter.clear();
        for (String[] c : CITIES) {
            if (key.isEmpty() || c[1].contains(key) || c[2].startsWith(key.toLowerCase())) {
                CityInfoBean bean = new CityInfoBean(c[0], c[1], c[2]);
                shown.add(bean);
                adapter.add(bean.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
