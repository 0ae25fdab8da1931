/*
 * Opens the region database at a given path, preparing the file first if it is missing. It first
 * tries to copy an asset with the same file name. If that fails, it builds the table itself from
 * REGIONS. An existing file is opened as-is and is never checked or refilled, so a stale or empty
 * file stays in use.
 */
package com.solsano.own.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 陕西行政区划库（表 shaanxi_code：name, code）。code 前两位是市，后两位为 00 的是市本身，其余是下辖区县。
 * 库文件优先从 assets 中同名文件复制；没有时新建并写入各市及其区县。
 */
public class DBManager {
	public static final String PACKAGE_NAME = "com.ixberix.cnwest";
	public static final String DB_PATH = "/data/data/" + PACKAGE_NAME + "/databases";

	/**
	 * Row i holds one city followed by its districts, and its codes come from positions. For
	 * example, 西安市 at [0][0] gets "0100" and 新城区 at [0][1] gets "0101". Reordering rows or entries
	 * therefore changes the codes.
	 */
	private static final String[][] REGIONS = {
			{ "西安市", "新城区", "碑林区", "莲湖区", "灞桥区", "未央区", "雁塔区", "阎良区", "临潼区", "长安区", "高陵区", "鄠邑区", "蓝田县", "周至县" },
			{ "铜川市", "王益区", "印台区", "耀州区", "宜君县" },
			{ "宝鸡市", "渭滨区", "金台区", "陈仓区", "凤翔区", "岐山县", "扶风县", "眉县", "陇县", "千阳县", "麟游县", "凤县", "太白县" },
			{ "咸阳市", "秦都区", "杨陵区", "渭城区", "三原县", "泾阳县", "乾县", "礼泉县", "永寿县", "长武县", "旬邑县", "淳化县", "武功县", "兴平市", "彬州市" },
			{ "渭南市", "临渭区", "华州区", "潼关县", "大荔县", "合阳县", "澄城县", "蒲城县", "白水县", "富平县", "韩城市", "华阴市" },
			{ "延安市", "宝塔区", "安塞区", "延长县", "延川县", "志丹县", "吴起县", "甘泉县", "富县", "洛川县", "宜川县", "黄龙县", "黄陵县", "子长市" },
			{ "汉中市", "汉台区", "南郑区", "城固县", "洋县", "西乡县", "勉县", "宁强县", "略阳县", "镇巴县", "留坝县", "佛坪县" },
			{ "榆林市", "榆阳区", "横山区", "府谷县", "靖边县", "定边县", "绥德县", "米脂县", "佳县", "吴堡县", "清涧县", "子洲县", "神木市" },
			{ "安康市", "汉滨区", "汉阴县", "石泉县", "宁陕县", "紫阳县", "岚皋县", "平利县", "镇坪县", "白河县", "旬阳市" },
			{ "商洛市", "商州区", "洛南县", "丹凤县", "商南县", "山阳县", "镇安县", "柞水县" } };

	private final Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	/**
	 * 打开 path 处的库；文件不存在时先准备好。
	 */
	public SQLiteDatabase openDatabase(String path) {
		File file = new File(path);
		if (!file.exists()) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			// A missing asset or a failed copy returns false, and only then is the table built
			// from REGIONS.
			if (!copyFromAssets(file)) {
				createDatabase(file);
			}
		}
		// Whichever way the file was prepared, it is reopened here; createDatabase closes its own
		// handle. The caller owns the returned database and must close it.
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	private boolean copyFromAssets(File file) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = context.getAssets().open(file.getName());
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			// Removes a partly written file, so that createDatabase starts from an empty file
			// instead of a truncated copy.
			file.delete();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void createDatabase(File file) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS shaanxi_code (name TEXT, code TEXT)");
			db.beginTransaction();
			for (int i = 0; i < REGIONS.length; i++) {
				// Formats the city number as two digits from 01. The entry index j gives the last
				// two digits, so j == 0 (the city itself) always ends in "00".
				String city = String.format("%02d", i + 1);
				for (int j = 0; j < REGIONS[i].length; j++) {
					ContentValues cv = new ContentValues();
					cv.put("name", REGIONS[i][j]);
					cv.put("code", city + String.format("%02d", j));
					db.insert("shaanxi_code", null, cv);
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			db.close();
		}
	}
}
