package com.dordanex.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the device and crops it: a profile image to a centred square. Returns
 * RESULT_OK with the cropped JPEG as a file:// URI string in "cropped_image".
 */
public class ImageCropperActivity extends AppCompatActivity {

    /**
     * Set by the caller before starting this screen: true crops the picked image to a square.
     */
    public static boolean isProfileImage = false;

    protected static final int REQUEST_PICK_IMAGE = 1;

    // The longest side of the saved image, in pixels.
    protected static final int MAX_SIZE = 640;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.profile_change_picture)), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }

        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        try {
            File croppedFile = crop(data.getData());

            Intent result = new Intent();
            result.putExtra("cropped_image", Uri.fromFile(croppedFile).toString());
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            Crashlytics.logException(e);
            Toast.makeText(this, R.string.image_crop_error, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    protected File crop(Uri imageUri) throws IOException {
        InputStream input = getContentResolver().openInputStream(imageUri);
        if (input == null) {
            throw new IOException("Cannot open " + imageUri);
        }

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }

        if (bitmap == null) {
            throw new IOException("Not an image: " + imageUri);
        }

        if (isProfileImage) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }

        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIZE) {
            float scale = MAX_SIZE / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }

        File file = new File(getCacheDir(), "cropped_image.jpg");
        OutputStream output = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } finally {
            output.close();
        }

        return file;
    }
}
