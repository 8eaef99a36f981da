/*
 * Collects text, offers the font paths as a plain list handled by TypefaceSelectListener, and on
 * Done turns the preview's paint into a bitmap cut tight to the text. Nothing goes into the result
 * intent, so the caller reads the static field once RESULT_OK arrives.
 */
package com.di.creativephotoframe.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.di.creativephotoframe.R;

/**
 * The editor's text tool, started with request code 10. Done renders the text in the chosen font
 * into the static textBitmap, which the editor adds as a sticker.
 */
public class AddTextActivity extends Activity implements View.OnClickListener
{
    public static Bitmap textBitmap;
    Typeface currentTypeface;
    /** Fonts under assets/; the font list shows them in this order. */
    String[] fontPaths = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    TextView previewText;
    private EditText textField;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textField = (EditText) findViewById(R.id.et_text);
        previewText = (TextView) findViewById(R.id.tv_preview);
        ListView fontList = (ListView) findViewById(R.id.lv_fonts);
        fontList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fontPaths));
        fontList.setOnItemClickListener(new TypefaceSelectListener(this, textField));
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Trimming first means spaces alone count as empty, so the toast shows and no result is
        // set.
        String text = textField.getText().toString().trim();
        if (text.isEmpty())
        {
            Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }
        previewText.setText(text);
        // The preview's paint carries its font, size and colour; the bitmap is cut to the text.
        Paint paint = new Paint(previewText.getPaint());
        paint.setColor(previewText.getCurrentTextColor());
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        textBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        // Text bounds are measured from the baseline, so top is negative, and drawing at (-left,
        // -top) moves the bounds' corner to (0, 0). Example: left 2, top -30, width 100 and height
        // 38 give a 100 by 38 bitmap with the baseline at y 30.
        new Canvas(textBitmap).drawText(text, -bounds.left, -bounds.top, paint);
        // textBitmap is filled before setResult and finish, so it is ready when the caller handles
        // the result.
        setResult(RESULT_OK);
        finish();
    }
}
