/*
 * Decides at launch whether the start screen takes its normal path or opens an image shared from
 * another app. mainCheck is set true for a main launch, a share without a stream, or a failed
 * copy. It is set false once the shared image is copied to a temp file and its path and URI are
 * stored in ImageRepository.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.mirator.proPhotoEditor.activities.StartActivity;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.FileUtil;

import java.io.File;
import java.util.Objects;

public class StartActivityViewModel extends ViewModel {

    public boolean mainCheck = false;

    public void init(StartActivity startActivity) {
        Intent intent = startActivity.getIntent();
        if (intent.getAction().equals(Intent.ACTION_MAIN))
            mainCheck = true;
        else if (intent.getAction().equals(Intent.ACTION_SEND)) {
            // requireNonNull throws if a share intent carries no MIME type.
            if (Objects.requireNonNull(intent.getType()).startsWith("image/")) {
                Uri receivedImageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (receivedImageUri == null)
                    mainCheck = true;
                else {
                    try {
                        // The copy gives later screens a plain file path, which Uri.fromFile below
                        // and the eraser's Glide load use.
                        ImageRepository.imagePath = FileUtil.copyToTempFile(startActivity, receivedImageUri);
                        ImageRepository.imageUri = Uri.fromFile(new File(ImageRepository.imagePath));
                        mainCheck = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainCheck = true;
                    }
                }
            }
        }
    }

}
