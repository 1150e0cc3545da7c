/*
 * Shows a TextDialog on MainActivity with HTML mixing a CRLF break, bold text and an img tag that
 * points at the StandIn server. It then checks the title, the plain text, the image span's
 * drawable and the confirm action. Confirm must start MainActivity again and finish the current
 * one.
 */
package com.garleria.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** TextDialog on the home screen: HTML text with a picture; 确定 restarts the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    @Test
    public void htmlWithAPictureShowsAndConfirmOpensTheHome() throws Exception {
        ApiServer server = StandIn.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextDialog dialog = new TextDialog(home, "第一行\r\n<b>第二行</b><img src=\"" + server.url() + "media/pic/1.png\">", "用户须知");
        dialog.show();
        assertEquals("用户须知", dialog.txtTitle.getText().toString());
        // The CRLF becomes one newline and the b tags leave no text, giving 第一行 then 第二行.
        // startsWith ignores the image placeholder character that follows.
        assertTrue(dialog.tvContent.getText().toString().startsWith("第一行\n第二行"));
        Drawable picture = ((Spanned) dialog.tvContent.getText()).getSpans(0, dialog.tvContent.length(), ImageSpan.class)[0].getDrawable();
        // Waits until the span's drawable reaches level 1, the state the test treats as the
        // picture having arrived.
        StandIn.await(() -> picture.getLevel() == 1);
        // The fetched picture must be scaled to the full display width.
        assertEquals(home.getWindowManager().getDefaultDisplay().getWidth(), picture.getBounds().width());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs the click's pending looper work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
