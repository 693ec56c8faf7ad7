/*
 * Base for the login flow fragments: it binds to the hosting activity as an ILoginNavigator on
 * attach, forwards screen changes to it, and lets subclasses end the activity with an OK or
 * cancelled result.
 */
package mcdonalds.account.login.fragment;

import android.app.Activity;
import android.os.Bundle;

import mcdonalds.account.login.component.ILoginNavigator;
import mcdonalds.core.base.fragment.BaseFragment;

public class BaseLoginFragment extends BaseFragment{

    private ILoginNavigator mInterface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement ILoginNavigator; otherwise attaching fails.
        if(!(activity instanceof ILoginNavigator)){
            throw new IllegalArgumentException("Activity need to implement the ILoginNavigator");
        }else{
            mInterface = (ILoginNavigator)activity;
        }
    }

    public void nextFragment(Bundle bundle){
        // mInterface is null before onAttach, so calling this earlier throws NullPointerException.
        mInterface.nextFragment(bundle);
    }

    // If something successfully changed in account info
    public void finishSuccess(){
        // The result is set before finish so the calling screen receives it.
        this.getActivity().setResult(Activity.RESULT_OK);
        this.getActivity().finish();
    }
    
    // If something function was canceled
    public void finishFail(){
        this.getActivity().setResult(Activity.RESULT_CANCELED);
        this.getActivity().finish();
    }


}
