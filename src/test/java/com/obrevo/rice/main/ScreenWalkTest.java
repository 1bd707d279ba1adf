package com.obrevo.rice.main;

import static com.obrevo.rice.Touch.shot;
import static com.obrevo.rice.Touch.swipe;
import static com.obrevo.rice.Touch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrevo.rice.Http;
import com.obrevo.rice.R;
import com.obrevo.rice.RiceTestRunner;
import com.obrevo.rice.activity.LoginActivity;
import com.obrevo.rice.activity.MainActivity;
import com.obrevo.rice.activity.RelationCellPhoneNumberActivity;
import com.obrevo.rice.stubserver.StubServer;
import com.obrevo.rice.user.PasswordLoginFragment;
import com.obrevo.rice.util.PrivacyClauseDialog;
import com.valravel.updatelibrary.update.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A person's walk from the first start on a 360 x 740 dp phone, by touch: each control tapped must have a size, lie on the screen and take the touch. */
@RunWith(RiceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    private static View view(Activity a) { return a.getWindow().getDecorView(); }

    private static Dialog dialog(Class<? extends Dialog> type) {
        Http.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void tab(MainActivity main, int id, String picture) {
        tap(main.findViewById(id));
        shot(view(main), picture);
    }

    private static void type(View field, String text) {
        tap(field);
        ((TextView) field).setText(text);
    }

    @Test
    public void firstStartSignInAndTheTabs() {
        StubServer.shared().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shot(view(main), "01-welcome");
        Dialog privacy = dialog(PrivacyClauseDialog.class);
        shot(privacy.getWindow().getDecorView(), "02-privacy");
        tap(privacy.findViewById(R.id.privacy_clause_ll_select));
        tap(privacy.findViewById(R.id.act_tv_privacy_clause_agree));
        // the guide: swiped to its last page, whose tap ends the first run
        shot(view(main), "03-guide");
        for (int i = 0; i < 2; i++) swipe(main.findViewById(R.id.viewPager));
        shot(view(main), "04-guide-last");
        assertTrue(main.findViewById(R.id.act_indictor_at_once).isShown());
        ViewPager guide = main.findViewById(R.id.viewPager);
        for (int i = 0; i < guide.getChildCount(); i++) if (guide.getChildAt(i).hasOnClickListeners()) tap(guide.getChildAt(i));
        Dialog update = dialog(BaseDialog.class);
        shot(update.getWindow().getDecorView(), "05-update");
        tap(update.findViewById(R.id.update_dialog_iv_close));
        shot(view(main), "06-home");
        tab(main, R.id.act_main_bottom_navigation_ll_legal_right, "07-legal-right");
        tab(main, R.id.act_main_bottom_navigation_ll_my, "08-my");
        // the housekeeper asks for a login: the login screen, its other ways, the password login
        tap(main.findViewById(R.id.act_main_bottom_navigation_ll_manage_house));
        Intent toLogin = Http.next(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        shot(view(login), "09-login");
        tap(login.findViewById(R.id.act_login_privacy));
        tap(login.findViewById(R.id.act_login_tv_other_ways));
        Intent other = Http.next(login);
        RelationCellPhoneNumberActivity phone = Robolectric.buildActivity(RelationCellPhoneNumberActivity.class, other).setup().get();
        shot(view(phone), "10-code-login");
        tap(phone.findViewById(R.id.act_relation_use_password_login));
        shot(view(phone), "11-password-login");
        View form = null;
        for (Fragment f : phone.getSupportFragmentManager().getFragments()) if (f instanceof PasswordLoginFragment) form = f.getView();
        type(form.findViewById(R.id.frag_password_login_phone), "13800000001");
        type(form.findViewById(R.id.frag_password_login_password), "123456");
        tap(form.findViewById(R.id.act_login_privacy));
        tap(form.findViewById(R.id.frag_password_login));
        Http.await(phone::isFinishing);
        // logged in: the housekeeper tab and the my tab's entries
        tap(main.findViewById(R.id.act_main_bottom_navigation_ll_manage_house));
        Http.await(() -> main.findViewById(R.id.frag_manage_house_tv_name) != null);
        shot(view(main), "12-housekeeper");
        tab(main, R.id.act_main_bottom_navigation_ll_home, "13-home-logged-in");
        tab(main, R.id.act_main_bottom_navigation_ll_my, "14-my-logged-in");
        tap(main.findViewById(R.id.act_frag_rl_my_account_balance));
        assertTrue(Http.next(main).getComponent().getClassName().endsWith("StoredValueBalanceActivity"));
    }
}
