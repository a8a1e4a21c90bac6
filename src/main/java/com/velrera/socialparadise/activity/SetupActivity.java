/*
 * On the continue tap, checks each storage permission and requests only the missing ones, under
 * request code 1. It opens MainActivity straight away when nothing is missing, else from the
 * permission callback. finish() after starting MainActivity takes this screen off the back stack,
 * so back from the home screen does not return here.
 */
package com.velrera.socialparadise.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrera.socialparadise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by the intro's get-started button: asks for the storage permissions the home screen
 * needs, then goes on to MainActivity whatever the answer.
 */
public class SetupActivity extends AppCompatActivity {

    public String[] storagePermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    public void onBackPressed() {
        ExitHelper.handleExit();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setup);
        findViewById(R.id.btn_setup_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> permissionsToRequest = new ArrayList<>();
                for (String permission : storagePermissions) {
                    if (ContextCompat.checkSelfPermission(SetupActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add(permission);
                    }
                }
                // Without this branch a user holding both permissions would stay here, since no
                // request means no callback.
                if (permissionsToRequest.isEmpty()) {
                    openMain();
                } else {
                    ActivityCompat.requestPermissions(SetupActivity.this,
                            permissionsToRequest.toArray(new String[0]), 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and results are never read: any answer, even a dismissed dialog with
        // empty results, leads to openMain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only means the home screen asks again when a card needs the storage.
        openMain();
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
