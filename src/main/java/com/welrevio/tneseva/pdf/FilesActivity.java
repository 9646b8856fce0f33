/*
 * Lists the PDF files in the app's external Downloads folder, sorted by name, and opens a tapped
 * file in an external viewer through a content URI.
 */
package com.welrevio.tneseva.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.welrevio.tneseva.R;

import java.io.File;
import java.util.Arrays;

public class FilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The match ignores case, so "Bill.PDF" is listed along with "bill.pdf".
        String[] names = folder.list((dir, name) -> name.toLowerCase().endsWith(".pdf"));
        // The sort is case-sensitive, so "Z.pdf" comes before "a.pdf".
        Arrays.sort(names);

        ListView listView = findViewById(R.id.files);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the same array the adapter shows. The authority must match a
            // declared FileProvider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(folder, names[position]));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // Without this grant, the viewer app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        });
    }
}
