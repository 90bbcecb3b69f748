package com.live2d.sdk.cubism.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Live2D Cubism SDK renderer (not served; a renderer is not rebuilt). It reads a
 * model's setting file, a model3-like JSON:
 * <pre>
 * {"Version": 3, "FileReferences": {
 *   "Moc": "model.moc3", "Textures": ["model.2048/texture_00.png"],
 *   "Motions": {"idle": [{"File": "motions/idle_00.motion3.json"}]},
 *   "Expressions": [{"Name": "smile", "File": "expressions/smile.exp3.json"}]}}
 * </pre>
 * with paths relative to the setting file's folder, each of which must exist. It keeps the model's
 * position and size (in percent of the view), its current motion and expression, and draws one plain
 * shape for the model on a Canvas instead of rendering it.
 */
public class CubismModel {
    private final File settingFile;
    private final Map<String, List<File>> motions = new HashMap<>();
    private final Map<String, File> expressions = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    private float x;
    private float y;
    private float height;

    private String motionGroup;
    private String expression;

    public CubismModel(File settingFile) {
        this.settingFile = settingFile;
        float hue = (settingFile.getPath().hashCode() & 0x7fffffff) % 360;
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.45f, 0.85f}));
    }

    /** Reads the setting file and checks the files it names; the model is drawn once loaded. */
    public void load() throws IOException, JSONException {
        JSONObject references = new JSONObject(read(settingFile)).getJSONObject("FileReferences");
        requireFile(references.getString("Moc"));
        JSONArray textures = references.optJSONArray("Textures");
        for (int i = 0; textures != null && i < textures.length(); i++) {
            requireFile(textures.getString(i));
        }
        Map<String, List<File>> readMotions = new HashMap<>();
        JSONObject groups = references.optJSONObject("Motions");
        if (groups != null) {
            for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
                String group = it.next();
                JSONArray entries = groups.getJSONArray(group);
                List<File> files = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    files.add(requireFile(entries.getJSONObject(i).getString("File")));
                }
                readMotions.put(group, files);
            }
        }
        Map<String, File> readExpressions = new HashMap<>();
        JSONArray entries = references.optJSONArray("Expressions");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            readExpressions.put(entry.getString("Name"), requireFile(entry.getString("File")));
        }
        motions.clear();
        motions.putAll(readMotions);
        expressions.clear();
        expressions.putAll(readExpressions);
        loaded = true;
    }

    /** Stops drawing the model until load reads its files again; position, motion and expression stay. */
    public void release() {
        loaded = false;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getMotionCount(String group) {
        List<File> files = motions.get(group);
        return files == null ? 0 : files.size();
    }

    /**
     * Starts motion {@code index} of {@code group}; the stand-in plays every motion at once, whatever
     * its priority.
     * @return false when the motion is unknown or unreadable
     */
    public boolean startMotion(String group, int index, int priority) {
        List<File> files = motions.get(group);
        if (files == null || index < 0 || index >= files.size()) return false;
        try {
            new JSONObject(read(files.get(index)));
        } catch (IOException | JSONException e) {
            return false;
        }
        motionGroup = group;
        return true;
    }

    /** The group of the motion started last, or null. */
    public String getMotionGroup() {
        return motionGroup;
    }

    /** @return false, keeping the current expression, when the model has no such expression */
    public boolean setExpression(String name) {
        File file = expressions.get(name);
        if (file == null) return false;
        try {
            new JSONObject(read(file));
        } catch (IOException | JSONException e) {
            return false;
        }
        expression = name;
        return true;
    }

    public String getExpression() {
        return expression;
    }

    /**
     * Draws the model as a rounded shape whose top left corner is at (x, y) percent of the view and
     * whose height is {@code height} percent of the view's height.
     */
    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        if (!loaded) return;
        float left = x / 100f * viewWidth;
        float top = y / 100f * viewHeight;
        float shapeHeight = height / 100f * viewHeight;
        float shapeWidth = shapeHeight * 0.35f;
        canvas.drawRoundRect(left, top, left + shapeWidth, top + shapeHeight, shapeWidth / 2, shapeWidth / 2, paint);
    }

    private File requireFile(String path) throws FileNotFoundException {
        File file = new File(settingFile.getParentFile(), path);
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
