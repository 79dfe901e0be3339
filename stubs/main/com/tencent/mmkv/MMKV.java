// Replacement for MMKV (its served package holds only native Android libraries): the members this app calls, kept in a file per store id.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A key-value store. Each store lives in memory and in the file {@code <filesDir>/mmkv/<id>}, which is rewritten
 * on every change, so values survive a restart. A value read as another type than it was written gives the default
 * (numbers convert between Int, Long, Float and Double).
 */
public class MMKV {

    private static final String TAG = "MMKV";
    private static final byte STRING = 1, INT = 2, BOOL = 3, LONG = 4, FLOAT = 5, DOUBLE = 6;

    private static File rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final String id;
    private File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String id) {
        this.id = id;
        open();
    }

    /** Reads this store from its file in the current folder of the stores. */
    private synchronized void open() {
        file = new File(rootDir, id);
        values.clear();
        load();
    }

    /**
     * Sets the folder of the stores, {@code <filesDir>/mmkv}, and returns its path; stores already opened
     * are read again from the new folder.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        synchronized (stores) {
            if (!dir.equals(rootDir)) {
                rootDir = dir;
                for (MMKV store : stores.values()) store.open();
            }
        }
        return dir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV store = stores.get(mmapID);
            if (store == null) {
                store = new MMKV(mmapID);
                stores.put(mmapID, store);
            }
            return store;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public synchronized boolean decodeBool(String key, boolean defValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public synchronized long decodeLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public synchronized float decodeFloat(String key, float defValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defValue;
    }

    public synchronized double decodeDouble(String key, double defValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defValue;
    }

    public synchronized void remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /** A null value removes the key. */
    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        // Every change rewrites the whole file through save(), whereas MMKV appends each change to
        // a memory-mapped file and rewrites it only when the file runs out of room.
        return save();
    }

    /**
     * This stub has its own file layout: a count, then for each entry its key, a type byte and the
     * value. A file written by the real MMKV library is therefore not read as its values.
     */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                byte type = in.readByte();
                Object value;
                switch (type) {
                    case STRING: value = readString(in); break;
                    case INT: value = in.readInt(); break;
                    case BOOL: value = in.readBoolean(); break;
                    case LONG: value = in.readLong(); break;
                    case FLOAT: value = in.readFloat(); break;
                    case DOUBLE: value = in.readDouble(); break;
                    default: throw new IOException("unknown type " + type);
                }
                values.put(key, value);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + file + ", starting empty", e);
            values.clear();
        }
    }

    /** Writes all values to a temporary file and renames it over the store's file. */
    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeByte(STRING);
                    writeString(out, (String) value);
                } else if (value instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Boolean) {
                    out.writeByte(BOOL);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Long) {
                    out.writeByte(LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeByte(FLOAT);
                    out.writeFloat((Float) value);
                } else {
                    out.writeByte(DOUBLE);
                    out.writeDouble((Double) value);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
        if (!tmp.renameTo(file)) {
            Log.e(TAG, "cannot replace " + file);
            return false;
        }
        return true;
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
