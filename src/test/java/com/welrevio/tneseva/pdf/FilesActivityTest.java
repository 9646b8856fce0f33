/*
 * Tests that FilesActivity lists only the PDF files in the app's external Downloads folder, sorted
 * by name. It also checks that tapping one fires an ACTION_VIEW intent with the PDF type, whose
 * data is a FileProvider content uri for that file.
 */
package com.welrevio.tneseva.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.welrevio.tneseva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {

    @Test
    public void listsSavedPdfsAndOpensOneInAViewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        new File(folder, "patta.pdf").createNewFile();
        new File(folder, "ec.pdf").createNewFile();
        // The .html file must be left out of the list, which is why the expected count below is 2.
        new File(folder, "page.html").createNewFile();

        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.files);
        assertEquals(2, list.getAdapter().getCount());
        // Sorted by name, ec.pdf comes before patta.pdf even though patta.pdf was created first.
        assertEquals("ec.pdf", list.getAdapter().getItem(0));
        assertEquals("patta.pdf", list.getAdapter().getItem(1));

        // Position 1 is patta.pdf after sorting, so the viewer intent must point at that file.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        // The expected uri is built with the same authority as the app's FileProvider; a different
        // authority would give a different content uri and the comparison would fail.
        assertEquals(FileProvider.getUriForFile(context, "com.welrevio.tneseva.fileprovider", new File(folder, "patta.pdf")),
                intent.getData());
    }
}
