/*
 * Shows the first login screen, which offers two buttons for create account or login. Each button
 * hands nextFragment a Bundle naming the screen to open. The view uses the same slide-in layout
 * animation as VerifyFragment. A tracker view is recorded each time the view is created, and the
 * soft keyboard is hidden on every resume.
 */
package mcdonalds.account.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import mcdonalds.account.R;
import mcdonalds.account.login.component.ILoginNavigator;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;

public class WelcomeFragment extends BaseLoginFragment {

    public static Fragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any soft keyboard tied to this fragment's window. getView() is set here because
        // onCreateView always returns the inflated layout.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is tracked in onCreateView, not in onResume as VerifyFragment does, so it fires
        // only when the view is built, not on every resume.
        TrackerService.trackView(getString(R.string.track_view_login_welcome));
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_welcome, null);

        //Layout animator
        TranslateAnimation anim = new TranslateAnimation(0, 0, 2000, 0);
        anim.setStartOffset(100);
        anim.setDuration(300);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(anim);
        layout.setLayoutAnimation(layoutAnimationController);

        Button btnCreateAccount = (Button) layout.findViewById(R.id.welcome_button_create_account);
        btnCreateAccount.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Bundle bundle = new Bundle();
                // The int stored under BUNDLE_FRAGMENT_TO_OPEN selects the next screen;
                // nextFragment in the base class performs the navigation.
                bundle.putInt(ILoginNavigator.BUNDLE_FRAGMENT_TO_OPEN, ILoginNavigator.FRAGMENT_CREATE_ACCOUNT);
                nextFragment(bundle);
            }
        });

        Button btnLogin = (Button) layout.findViewById(R.id.welcome_button_login);
        btnLogin.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Bundle bundle = new Bundle();
                // Same as the create-account button except for the target, FRAGMENT_LOGIN.
                bundle.putInt(ILoginNavigator.BUNDLE_FRAGMENT_TO_OPEN, ILoginNavigator.FRAGMENT_LOGIN);
                nextFragment(bundle);
            }
        });
        return layout;
    }


}
