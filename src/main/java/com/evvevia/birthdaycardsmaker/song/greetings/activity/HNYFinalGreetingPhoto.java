/*
 * Activity that inflates its layout, decodes the file at the given path with BitmapFactory and
 * puts the bitmap into the final_photo view.
 */
package com.evvevia.birthdaycardsmaker.song.greetings.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvevia.birthdaycardsmaker.R;

/**
 * Result screen: shows the saved image whose path comes in the extra IMAGE_DATA.
 */
public class HNYFinalGreetingPhoto extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_greeting_photo);
        String path = getIntent().getStringExtra("IMAGE_DATA");
        // Without the extra the view keeps what the layout sets; an unreadable file decodes to
        // null, which clears the image.
        if (path != null) {
            ((ImageView) findViewById(R.id.final_photo)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
