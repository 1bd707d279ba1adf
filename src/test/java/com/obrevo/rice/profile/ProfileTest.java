package com.obrevo.rice.profile;

import static com.obrevo.rice.profile.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.AccountBindingSettingActivity;
import com.obrevo.rice.activity.ChangeNameActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.BindEmailActivity;
import com.obrevo.rice.user.ModifyPhoneActivity;
import com.obrevo.rice.user.PersonInfoActivity;
import com.obrevo.rice.util.SharedPerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RiceTestRunner.class)
public class ProfileTest {
    PersonInfoActivity info;

    @Before
    public void setUp() {
        StubServer.shared().reset();
        login("U10001", "13800000001");
        info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Http.await(() -> "米饭用户".equals(text(info, R.id.act_person_info_tv_name)));
    }

    @Test
    public void profileShowsTheUserAndTheNicknameChanges() {
        assertEquals("138****0001", text(info, R.id.act_person_info_tv_phone));
        info.findViewById(R.id.act_person_info_ll_user_nickname).performClick();
        ChangeNameActivity change = next(info, ChangeNameActivity.class);
        EditText name = change.findViewById(R.id.act_change_name_edt_newname);
        name.setText("");
        change.findViewById(R.id.act_change_name_tv_commit).performClick();
        assertEquals("请输入要修改的昵称", ShadowToast.getTextOfLatestToast());
        pause();
        name.setText("饭团2号");
        change.findViewById(R.id.act_change_name_tv_commit).performClick();
        Http.await(change::isFinishing);
        assertEquals("饭团2号", user("U10001").getString("nickName"));
        Http.await(() -> "饭团2号".equals(text(info, R.id.act_person_info_tv_name)));
    }

    @Test
    public void boundPhoneChangesWithACodeSentToTheNewPhone() {
        info.findViewById(R.id.act_person_info_rl_modify_phone).performClick();
        ModifyPhoneActivity modify = next(info, ModifyPhoneActivity.class);
        EditText phone = modify.findViewById(R.id.act_modify_phone_cet_phone);
        phone.setText("13800000001"); // the phone it already has
        modify.findViewById(R.id.act_modify_phone_tv_voice_code).performClick();
        assertEquals("新手机号不能与当前手机号相同", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        pause();
        pictureCode(modify, R.id.act_modify_phone_cdbv_send);
        ((EditText) modify.findViewById(R.id.act_modify_phone_cet_code)).setText(sms("13900000009"));
        pause();
        modify.findViewById(R.id.act_modify_phone_btn_confirm).performClick();
        Http.await(modify::isFinishing);
        assertEquals("13900000009", user("U10001").getString("phone"));
        assertEquals("13900000009", MyApplication.phone);
    }

    @Test
    public void cancellationIsRequestedOnceAndLogoutForgetsTheLogin() {
        info.findViewById(R.id.act_person_info_rl_account_cancellation).performClick();
        tap(info, "继续注销");
        Http.await(() -> profile().getJSONArray("cancellations").size() == 1);
        assertEquals("pending", profile().getJSONArray("cancellations").getJSONObject(0).getString("status"));
        info.findViewById(R.id.act_person_info_btn_logout).performClick();
        tap(info, "确定");
        assertFalse(SharedPerferenceUtils.isLogin(RuntimeEnvironment.getApplication()));
        assertTrue(info.isFinishing());
    }

    @Test
    public void bindingsAreListedAndOneIsUnbound() {
        info.findViewById(R.id.act_person_info_rl_account_binding).performClick();
        AccountBindingSettingActivity bind = next(info, AccountBindingSettingActivity.class);
        Http.await(() -> "已绑定".equals(text(bind, R.id.act_account_bind_tv_wx_state)));
        assertEquals("已绑定", text(bind, R.id.act_account_bind_tv_qq_state));
        bind.findViewById(R.id.act_account_bind_rl_wx).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.act_user_account_binding).performClick();
        Http.await(() -> "未绑定".equals(text(bind, R.id.act_account_bind_tv_wx_state)));
        assertEquals("已绑定", text(bind, R.id.act_account_bind_tv_qq_state));
        assertEquals(1, profile().getJSONObject("bindings").getJSONArray("U10001").size());

        info.findViewById(R.id.act_person_info_rl_email).performClick();
        BindEmailActivity email = next(info, BindEmailActivity.class);
        email.findViewById(R.id.act_bind_email_iv_back).performClick();
        assertTrue(email.isFinishing());
    }

    @Test
    public void anAlbumPictureIsUploadedToObjectStorageAndBecomesTheAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        info.findViewById(R.id.act_person_info_rl_head_image).performClick();
        tap(info, "从相册中选择");
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null); // the user backs out of the album: nothing is sent
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try { return new java.io.FileInputStream(Gallery.picture(info)); } catch (Exception e) { throw new AssertionError(e); }
        });
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Http.await(() -> String.valueOf(user("U10001").getString("headImgUrl")).contains("jiesuanimg/user/"));
        JSONObject objects = profile().getJSONObject("ossObjects");
        assertEquals(1, objects.size());
        String object = objects.keySet().iterator().next();
        assertTrue(objects.getJSONObject(object).getIntValue("size") > 0);
        assertEquals(profile().getString("ossBase") + object, user("U10001").getString("headImgUrl"));
    }

    /** The phone's gallery (the media store) holding one picture, as the album hands it back (its bytes: registered on the resolver). */
    public static class Gallery extends ContentProvider {
        static File picture(android.content.Context context) {
            File f = new File(context.getCacheDir(), "IMG_0007.png");
            if (!f.exists()) try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) { throw new AssertionError(e); }
            return f;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
            c.addRow(new Object[]{picture(getContext()).getPath(), "IMG_0007.png"});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
