/*
 * Lets the user pick a gallery image, show it in an ImageView with a chosen background colour,
 * turn it in quarter turns and save what the view shows as a JPEG. onCreate applies the stored
 * theme and routes every button to onClick, which dispatches by view id. A pick goes out through
 * startActivityForResult and comes back in onActivityResult, which swaps the placeholder layout
 * for the scrolling editor. Saving renders the view into a bitmap and writes it through MediaStore
 * on Android Q and later, or into the public Pictures folder before that. It saves once both
 * storage permissions are granted, either at once or later in onRequestPermissionsResult.
 */
package com.velrera.socialparadise.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.velrera.socialparadise.R;

import app.util.FileNameBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.UUID;

public class NoCropActivity extends AppCompatActivity {

    /**
     * Raw value read from the "theme" preferences in onCreate; it is kept only for reference after
     * the night mode has been applied.
     */
    public int themeMode;
    /**
     * Used only as the parent view for the save result snackbars.
     */
    public RelativeLayout rootLayout;
    public ImageView imageView;
    /**
     * Request code for the gallery pick; onActivityResult accepts a result only when it carries
     * this value. It is static and writable, so it is shared by every instance.
     */
    public static int pickRequestCode = 1;
    public ImageButton downloadButton, pickImageButton, rotateLeftButton, rotateRightButton;
    public Button uploadButton;
    public ScrollView mainScroll;
    /**
     * onActivityResult hides this placeholder and shows mainScroll once an image has been picked.
     */
    public LinearLayout defaultLayout;
    public ImageButton whiteButton, redButton, yellowButton, blueButton, darkBlueButton, greenButton, skyBlueButton, pinkButton, blackButton;

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocrop);

        SharedPreferences sp = getSharedPreferences("theme", MODE_PRIVATE);
        // Falls back to 2 when nothing has been stored yet; a stored value outside 0 to 2 matches
        // no case and leaves the night mode as it was.
        themeMode = sp.getInt("mode", 2);
        // Stored mode 0 = light, 1 = dark, 2 = follow system
        switch (themeMode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // requireNonNull fails fast with a NullPointerException if setSupportActionBar left no
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation icon exists only after setDisplayHomeAsUpEnabled(true), so this tint must
        // come after it; SRC_ATOP keeps the icon's shape and replaces its colour.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.heading_color), PorterDuff.Mode.SRC_ATOP);

        rootLayout = findViewById(R.id.root_nocrop);
        mainScroll = findViewById(R.id.main);

        imageView = findViewById(R.id.nocrop_image);
        downloadButton = findViewById(R.id.button_download);
        pickImageButton = findViewById(R.id.button_upload);
        uploadButton = findViewById(R.id.button_upld);
        rotateLeftButton = findViewById(R.id.rotate_left);
        rotateRightButton = findViewById(R.id.rotate_right);

        defaultLayout = findViewById(R.id.def_layout);

        whiteButton = findViewById(R.id.white);
        redButton = findViewById(R.id.red);
        yellowButton = findViewById(R.id.yellow);
        blueButton = findViewById(R.id.blue);
        darkBlueButton = findViewById(R.id.darkblue);
        greenButton = findViewById(R.id.green);
        skyBlueButton = findViewById(R.id.skyblue);
        pinkButton = findViewById(R.id.pink);
        blackButton = findViewById(R.id.black);

        // All fourteen buttons share one listener, and onClick tells them apart by view id.
        downloadButton.setOnClickListener(this::onClick);
        uploadButton.setOnClickListener(this::onClick);
        pickImageButton.setOnClickListener(this::onClick);
        rotateLeftButton.setOnClickListener(this::onClick);
        rotateRightButton.setOnClickListener(this::onClick);
        whiteButton.setOnClickListener(this::onClick);
        redButton.setOnClickListener(this::onClick);
        yellowButton.setOnClickListener(this::onClick);
        blueButton.setOnClickListener(this::onClick);
        darkBlueButton.setOnClickListener(this::onClick);
        greenButton.setOnClickListener(this::onClick);
        skyBlueButton.setOnClickListener(this::onClick);
        pinkButton.setOnClickListener(this::onClick);
        blackButton.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_download:
                // Both read and write must be granted. If either is missing, both are requested
                // under code 101, and the save resumes in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // From Q on, the image goes through a MediaStore insert with a relative path
                    // instead of a direct file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToMediaStore();
                    } else {
                        saveToPictures();
                    }
                } else {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101
                    );
                }
                break;
            case R.id.button_upld:
            // Both upload ids open the same system gallery picker.
            case R.id.button_upload:
                Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickImage, pickRequestCode);
                break;
            case R.id.white:
                setPreviewColor("#ffffff");
                break;
            case R.id.red:
                setPreviewColor("#FF1100");
                break;
            case R.id.yellow:
                setPreviewColor("#FFEB3B");
                break;
            case R.id.blue:
                setPreviewColor("#0091FF");
                break;
            case R.id.darkblue:
                setPreviewColor("#0B3DF3");
                break;
            case R.id.green:
                // Eight hex digits parse as AARRGGBB, so this colour carries a leading FF alpha
                // byte and is fully opaque.
                setPreviewColor("#FF82DF4F");
                break;
            case R.id.skyblue:
                setPreviewColor("#03E3FF");
                break;
            case R.id.pink:
                setPreviewColor("#E332EF");
                break;
            case R.id.black:
                setPreviewColor("#000000");
                break;

            case R.id.rotate_left:
                // Steps anticlockwise by 90 degrees through 0, 270, 180, 90 and back to 0. The
                // checks compare exact values, so a rotation at any other angle is left unchanged.
                if (imageView.getRotation() == 0.0f) {
                    imageView.setRotation(270.0f);
                } else if (imageView.getRotation() == 270.0f) {
                    imageView.setRotation(180.0f);
                } else if (imageView.getRotation() == 180.0f) {
                    imageView.setRotation(90.0f);
                } else if (imageView.getRotation() == 90.0f) {
                    imageView.setRotation(0.0f);
                }
                break;

            case R.id.rotate_right:
                // The mirror of rotate_left: steps clockwise through 0, 90, 180, 270 and back to
                // 0.
                if (imageView.getRotation() == 0.0f) {
                    imageView.setRotation(90.0f);
                } else if (imageView.getRotation() == 90.0f) {
                    imageView.setRotation(180.0f);
                } else if (imageView.getRotation() == 180.0f) {
                    imageView.setRotation(270.0f);
                } else if (imageView.getRotation() == 270.0f) {
                    imageView.setRotation(0.0f);
                }
                break;
        }
    }

    public final void saveToPictures() {

        // The bitmap takes the view's laid-out size; a zero width or height makes createBitmap
        // throw, so the view must have been measured first.
        int w = imageView.getWidth();
        int h = imageView.getHeight();

        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // View.draw does not apply the view's own rotation property, so the canvas is turned about
        // its centre to match the screen. draw also paints the background, so the chosen colour is
        // in the saved image.
        canvas.rotate(imageView.getRotation(), w / 2f, h / 2f);
        imageView.draw(canvas);


        // The name joins a fixed prefix, a fresh random UUID and the .jpg extension on every save.
        String nocropImage = FileNameBuilder.build("social_paradise", UUID.randomUUID().toString(), ".jpg");
        String storedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + nocropImage;

        File nocropFile = new File(storedPath);

        try {
            FileOutputStream outputStream = new FileOutputStream(nocropFile);
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The file is written straight to disk, so the gallery sees it only after this scan;
            // the scan runs asynchronously with no callback.
            MediaScannerConnection.scanFile(this, new String[]{storedPath}, new String[]{"image/jpeg"}, null);

            Snackbar.make(rootLayout, "Image saved in gallery", Snackbar.LENGTH_SHORT).show();
        } catch (IOException e) {
            Snackbar.make(rootLayout, "Failed", Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public final void saveToMediaStore() {

        int w = imageView.getWidth();
        int h = imageView.getHeight();

        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(imageView.getRotation(), w / 2f, h / 2f);
        imageView.draw(canvas);

        String nocropImage = FileNameBuilder.build("social_paradise", UUID.randomUUID().toString(), ".jpg");

        ContentResolver contentResolver = getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, nocropImage);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The RELATIVE_PATH column exists only from Q on, which is why this method runs only
        // there; the entry lands in the DCIM folder.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
        // insert creates the media row and returns its URI, or null if no row was created.
        Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = null;
            if (imageUri != null) {
                outputStream = contentResolver.openOutputStream(imageUri);
            }
            // This writes the JPEG bytes into the MediaStore entry opened above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            Snackbar.make(rootLayout, "Image saved in gallery", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            Snackbar.make(rootLayout, "Failed", Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void setPreviewColor(String color) {
        // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
        // else.
        imageView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a missing Intent are all ignored.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // The image is decoded from the file path stored in the DATA column, or read through
            // the content URI where there is no such path or it cannot be read.
            String[] filePath = {MediaStore.Images.Media.DATA};

            // query may return null, and getColumnIndex returns -1 when DATA is absent; in either
            // case imagePath stays null and the stream path below is used.
            Cursor cursorImage = getContentResolver().query(selectedImage, filePath, null, null, null);
            String imagePath = null;
            if (cursorImage != null) {
                int columnIndex = cursorImage.getColumnIndex(filePath[0]);
                if (cursorImage.moveToFirst() && columnIndex >= 0)
                    imagePath = cursorImage.getString(columnIndex);
                cursorImage.close();
            }

            // Each successful pick shows the editor and hides the placeholder.
            mainScroll.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);

            // This local looks up the same id as the imageView field, so it refers to the same
            // view.
            ImageView imageView = findViewById(R.id.nocrop_image);
            Bitmap picked = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
            if (picked == null) {
                // try-with-resources closes the stream. If this decode also fails, picked stays
                // null and setImageBitmap(null) clears the view.
                try (InputStream inputStream = getContentResolver().openInputStream(selectedImage)) {
                    picked = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageView.setImageBitmap(picked);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 matches the download request. Indices 0 and 1 follow the request order, read then
        // write, and the length check skips an empty result such as a cancelled request.
        if (requestCode == 101 && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore();
            } else {
                saveToPictures();
            }
        }
    }
}
