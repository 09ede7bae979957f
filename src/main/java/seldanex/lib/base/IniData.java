/*
 * Holds process-wide settings in static state reached through one shared instance: a resource
 * bundle for fixed text, an application map that callers can read, edit or replace wholesale, and
 * a separate temporary map. loadResource must succeed before getProperties is used, since the
 * bundle stays null until then.
 */
package seldanex.lib.base;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * iniファイルのチェック、プロパティ読み込みを行う
 *
 */
public class IniData {

    // 本クラスのインスタンスはシングルトンにする。
    static private IniData instance = new IniData();
    // リソースファイル
    static private ResourceBundle rb;
    // 全プロパティ
    static private Map<Enum, Object> appProp = new HashMap<>();
    // 共同プロパティ（アプリのみコントロール）
    static private Map<Enum, Object> tmpProp = new HashMap<>();

    /**
     * コンストラクタ
     *
     */
    private IniData() {
    }

    /**
     * インスタンスを取得する
     *
     * @return 自クラスのインスタンス
     */
    public static IniData getInstance() {
        return instance;
    }

    /**
     * プロパティファイルのキーを元に値を取得する
     *
     * @param key 指定キー
     * @return キーの値
     */
    public String getProperties(String key) {
        // Throws if no bundle has been loaded yet, or if the bundle lacks the key.
        return rb.getString(key);
    }

    public void setAppProperties(Map<Enum, Object> data) {
        // Clearing first makes the map an exact copy of data rather than a merge; the map object
        // stays the same, so references handed out by getAppProperties see the new contents.
        appProp.clear();
        appProp.putAll(data);
    }

    public Map<Enum, Object> getAppProperties() {
        // Returns the live shared map, not a copy, so a caller's edits change the stored settings.
        return appProp;
    }

    public void setAppProp(Enum key, Object value) {
        appProp.put(key, value);
    }

    public Object getAppProp(Enum key) {
        return appProp.get(key);
    }

    public void setTmpProp(Enum key, Object value) {
        tmpProp.put(key, value);
    }

    public Object getTmpProp(Enum key) {
        return tmpProp.get(key);
    }

    /**
     * リソースファイルを読み込む
     *
     */
    public static void loadResource(String file) {
        try {
            // A failure is ignored and leaves the previous bundle in place, or null if none was
            // ever loaded.
            rb = ResourceBundle.getBundle(file);
        } catch (Exception e) {
        }
    }

    /**
     * プログラムパスを取得
     *
     */
    public String getPrgPath() {
        File app = new File(".");
        String prgPath = app.getAbsolutePath();
        // Drops the trailing dot of "." so the working directory keeps its separator, as in
        // FilePrgDataLoader.
        prgPath = prgPath.substring(0, prgPath.length() - 1);
        return prgPath;
    }

}
