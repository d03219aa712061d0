/*
 * initView does all the work. It opens the URI carried by the starting Intent, decodes it, crops
 * and scales it to SIZE, shows it and binds OK. square then holds the result until OK compresses
 * it.
 */
package com.fenridex.qukanba.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片: the picked image cut to its middle square; OK hands it back as JPEG bytes under "bitmap".
 */
public class PreviewActivity extends BaseActivity {

    private static final int SIZE = 300;

    private Bitmap square;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.preview_title);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            // Centered crop example: for a 4000×3000 image, side is 3000, the left edge is
            // (4000-3000)/2 = 500 and the top is 0.
            int side = Math.min(picked.getWidth(), picked.getHeight());
            Bitmap cut = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
            square = Bitmap.createScaledBitmap(cut, SIZE, SIZE, true);
        } catch (IOException | RuntimeException e) {
            finish();
            // Stops here so no OK listener is bound to a missing square.
            return;
        }
        ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(square);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("bitmap", out.toByteArray()));
            finish();
        });
    }

    @Override
    public void initData() {
    }
}
