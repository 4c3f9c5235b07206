/*
 * Exercises album editing in EditAlbumActivity and album browsing in PhotoActivity against the
 * fake server's homes.albums and homes.pics lists. Before each test, user 100024 signs in and owns
 * album 50, which holds picture 51. The tests keep the same record maps to read back what the
 * server changed. Covers go through PictureOssUploader into the rule's object store, and the tests
 * include a refused upload, editing, deleting and the view of an album as a visitor.
 */
package com.peltemex.city.mine.personalcenter;

import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.AliYunStsInfoBean;

import app.core.photo.viewer.PhotoViewer;
import oss.upload.PictureOssUploader;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * This is the seeded album's server record, kept so tests can assert the name and is_top
     * values the server writes into it.
     */
    private Map<String, String> album;

    @Before
    public void signIn() {
        rule.login("100024");
        // ServerRule.record builds a record from alternating key and value arguments.
        album = ServerRule.record("id", "50", "uid", "100024", "name", "春游", "src", "upic/cover.jpg", "is_top", "0");
        rule.server.homes.albums.add(album);
        rule.server.homes.pics.add(ServerRule.record("id", "51", "aid", "50", "uid", "100024", "src", "upic/p1.jpg"));
    }

    private EditAlbumActivity editor(String id) {
        // A null id opens the editor for a new album; "50" opens the seeded album for editing.
        return Robolectric.buildActivity(EditAlbumActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void newAlbumNeedsTitleAndCoverThenUploadsAndCreates() throws Exception {
        // With the seeded album removed, the created album is the only one and sits at index 0.
        rule.server.homes.albums.clear();
        EditAlbumActivity activity = editor(null);
        // The title is validated before the cover, so the empty form reports the missing title
        // first.
        click(activity.okButton);
        assertEquals("相册标题不能为空", ShadowToast.getTextOfLatestToast());
        activity.titleEdit.setText("秋天");
        // The counter shows the title length out of 60: the two characters of "秋天" give "2/60".
        assertEquals("2/60", activity.titleCountView.getText().toString());
        click(activity.okButton);
        assertEquals("相册封面不能为空", ShadowToast.getTextOfLatestToast());

        click(activity.addTitleView);
        // pickAndCrop answers the image picker and the crop step that addTitleView started, which
        // leaves one cover in imageAdapter.
        ProfileTestSupport.pickAndCrop(activity);
        assertEquals(1, activity.imageAdapter.getItemCount());
        click(activity.addTitleView);
        // Only one cover is allowed. A second add is refused with a toast and the adapter still
        // holds one item.
        assertEquals("已经有封面了", ShadowToast.getTextOfLatestToast());
        // The row's del button removes the cover, after which a new one can be picked.
        row(activity.recyclerView, 0).findViewById(R.id.del).performClick();
        assertEquals(0, activity.imageAdapter.getItemCount());
        click(activity.addTitleView);
        ProfileTestSupport.pickAndCrop(activity);

        click(activity.okButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("相册新建成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> created = rule.server.homes.albums.get(0);
        assertEquals("秋天", created.get("name"));
        // rule.stores checks that the uploaded object exists in the fake store; src is passed as
        // the failure message.
        assertTrue(created.get("src"), rule.stores(created.get("src")));
    }

    @Test
    public void failedCoverUploadLeavesTheFormUsable() throws Exception {
        // a bucket the object store doesn't have: the upload is refused
        PictureOssUploader.stsInfo = new Gson().fromJson("{\"AccessKeyId\":\"a\",\"AccessKeySecret\":\"b\",\"SecurityToken\":\"c\",\"bucket\":\"none\","
                + "\"Expiration\":\"2999-01-01T00:00:00Z\",\"endpoint\":\"" + rule.server.baseUrl() + "\"}", AliYunStsInfoBean.class);
        EditAlbumActivity activity = editor(null);
        activity.titleEdit.setText("秋天");
        click(activity.addTitleView);
        ProfileTestSupport.pickAndCrop(activity);
        click(activity.okButton);
        // okButton is disabled while the upload runs and enabled again once it fails, so the form
        // can be submitted again.
        assertFalse(activity.okButton.isEnabled());
        ServerRule.await(activity.okButton::isEnabled);
        assertEquals("封面上传失败", ShadowToast.getTextOfLatestToast());
        // The seeded album is still there and no second album was created.
        assertEquals(1, rule.server.homes.albums.size());
    }

    @Test
    public void editLoadsTheAlbumSavesItsNameAndDeletesIt() throws Exception {
        EditAlbumActivity activity = editor("50");
        // The test waits for the album's picture to load. By then the stored title has filled
        // titleEdit.
        ServerRule.await(() -> activity.imageAdapter.getItemCount() == 1);
        assertEquals("春游", activity.titleEdit.getText().toString());
        // Checking mail_type0 makes the save send is_top "1", as the assertion below shows.
        activity.typeGroup.check(R.id.mail_type0);
        activity.titleEdit.setText("夏游");
        click(activity.okButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("夏游", album.get("name"));
        assertEquals("1", album.get("is_top"));
        // The result intent returns the new name to the caller; PhotoActivity reads it to retitle
        // its page.
        assertEquals("夏游", shadowOf(activity).getResultIntent().getStringExtra("name"));

        EditAlbumActivity again = editor("50");
        // The title bar's right icon asks to delete. Confirming removes the album and every
        // picture with aid 50, which leaves both lists empty.
        again.titleBar.getRightIconView().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(again::isFinishing);
        assertEquals("删除相册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.homes.albums.isEmpty());
        assertTrue(rule.server.homes.pics.isEmpty());
    }

    /**
     * Opens album 50 as owner or visitor and waits for its one seeded picture, so every test
     * starts from one row.
     */
    private PhotoActivity photos(boolean mine) throws Exception {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, new Intent()
                .putExtra("id", "50").putExtra("isMine", mine).putExtra("name", "春游")).setup().get();
        ServerRule.await(() -> activity.photoAdapter.getData().size() == 1);
        return activity;
    }

    @Test
    public void ownAlbumUploadsPreviewsAndDeletesPhotosAndIsEdited() throws Exception {
        PhotoActivity activity = photos(true);
        assertEquals("春游", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
        View first = row(activity.photoList, 0);
        first.performClick();
        // Tapping a photo opens the PhotoViewer dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewer);

        activity.findViewById(R.id.upload_video).performClick();
        // ServerRule.answer delivers the picker result with two generated pictures. Both upload,
        // which takes the list from 1 to 3.
        ServerRule.answer(activity, ServerRule.picked(ServerRule.pictures(2)));
        ServerRule.await(() -> activity.photoAdapter.getData().size() == 3);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Long-pressing as owner offers deletion. Confirming takes the list from 3 to 2, and the
        // server keeps 1 + 2 − 1 = 2 pictures.
        row(activity.photoList, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> activity.photoAdapter.getData().size() == 2);
        assertEquals(2, rule.server.homes.pics.size());

        // The second title-bar icon opens the editor. Answering with a new name retitles the page
        // without reloading it.
        activity.findViewById(R.id.iv_right_title_bar2).performClick();
        ServerRule.answer(activity, new Intent().putExtra("name", "夏游"));
        assertEquals("夏游", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());

        // The first title-bar icon deletes the whole album and then closes the page.
        activity.findViewById(R.id.iv_right_title_bar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("相册删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.homes.albums.isEmpty());
    }

    @Test
    public void aPictureThatFailsLeavesTheOthersToBeAdded() throws Exception {
        PhotoActivity activity = photos(true);
        activity.findViewById(R.id.upload_video).performClick();
        // One real 10×10 picture is paired with a path that has no file. The missing one is
        // skipped and the other is added, so the album has 1 + 1 = 2 pictures.
        ServerRule.answer(activity, ServerRule.picked(ServerRule.picture("good.png", 10, 10), "/no/such/picture.png"));
        ServerRule.await(() -> activity.photoAdapter.getData().size() == 2);
        assertEquals(2, rule.server.homes.pics.size());
    }

    @Test
    public void anotherUsersAlbumOffersNoChanges() throws Exception {
        PhotoActivity activity = photos(false);
        // On another user's album the upload and delete controls are hidden, and a long press
        // opens no dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.upload_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right_title_bar).getVisibility());
        row(activity.photoList, 0).performLongClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
