/*
 * Shows one voucher's detail screen and runs its claim flow. The voucher comes either parcelled in
 * the intent or as a promotion ID; for an ID, the wallet service is bound, a local receiver picks
 * the matching voucher from the first uncached wallet broadcast, and the detail fragment is shown
 * before everything is released. A slider trigger starts the claim service and lays a countdown
 * fragment over the detail. From then on, back and up go to that countdown. A successful login
 * started from the footer fragment reloads the wallet the same way.
 */
package mcdonalds.voucher.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.base.component.ConnectivityHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.model.voucherwallet.VoucherType;
import mcdonalds.voucher.R;
import mcdonalds.voucher.fragment.ClaimCountDownFragment;
import mcdonalds.voucher.fragment.CurlSliderFragment;
import mcdonalds.voucher.fragment.FooterLoginVoucherFragment;
import mcdonalds.voucher.fragment.VoucherDetailFragment;
import mcdonalds.voucher.service.VoucherClaimService;
import mcdonalds.voucher.service.VoucherWalletService;

/**
 * This class is responsable for the detailed Voucher activity
 *
 */
public class VoucherDetailActivity extends McdonaldsActionbarActivity implements CurlSliderFragment.SliderListener, FooterLoginVoucherFragment.LoginButtonListener, ServiceConnection
{
	//--------------------------------------------------------------------------
	// Public properties
	//--------------------------------------------------------------------------
	
	public static final String EXTRA_VOUCHER = "extra_voucher";
	/**
	 * Promotion ID read only when no parcelled voucher is present; the wallet is fetched and
	 * searched for a voucher with this promotion ID.
	 */
	public static final String EXTRA_VOUCHER_ID = "extra_voucher_id";

	//--------------------------------------------------------------------------
	// Private properties
	//--------------------------------------------------------------------------
	
	private static final int REQUEST_CODE_LOGIN = 0xF6;
	
	/**
	 * Voucher on screen; null during a deep-link lookup until the receiver finds a match, and the
	 * menu actions and resume tracking do nothing while it is null.
	 */
	private Voucher mVoucher;
	/**
	 * Pending deep-link ID; the receiver clears it after its first search, so later broadcasts
	 * match against mVoucher instead.
	 */
	private String mDeepLinkVoucherId;
	
	/**
	 * Non-null only between initReceiver and releaseVoucherWallet, so it also marks that the
	 * wallet service is bound and may need unbinding.
	 */
	private BroadcastReceiver mVoucherReceiver;
	
	/**
	 * Set once a claim starts; its presence sends back, up and the share tracking section to the
	 * countdown flow.
	 */
	private ClaimCountDownFragment mClaimFragment;
	
	//--------------------------------------------------------------------------
	// Lifecycle
	//--------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(null);
	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mVoucher = extras.getParcelable(EXTRA_VOUCHER);
		
		// A parcelled voucher is shown at once; an ID starts the wallet lookup; with neither the
		// activity closes.
		if (mVoucher != null)
		{
			replaceFragment(VoucherDetailFragment.newInstance(mVoucher), null);
		}
		else
		{
			mDeepLinkVoucherId = intent.getStringExtra(EXTRA_VOUCHER_ID);
			if (mDeepLinkVoucherId != null)
			{
				// load all vouchers
				initReceiver();
				// The receiver must exist before binding, because the service connection callback
				// registers it and then requests an uncached wallet.
				VoucherWalletService.bindAndStart(this, this);
			}
			else
			{
				finish();
			}
		}
	}

	//--------------------------------------------------------------------------
	// McdonaldsActionbarActivity Implementation
	//--------------------------------------------------------------------------
	
	private void addFragment(Fragment fragment, McdonaldsActionbarActivity.AnimationList animList)
	{
		// Adds rather than replaces, so the countdown sits on top of the detail fragment already
		// in content_frame.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		if (animList != null)
		{
			transaction.setCustomAnimations(animList.mEnter, animList.mExit,
					animList.mPopEnter, animList.mPopExit);
		}
		
		transaction.add(R.id.content_frame, fragment);
		transaction.commit();
	}

	/**
	 * Inflates the action buttons and, when the share-hiding feature is configured, hides and
	 * disables share so it can't be triggered.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_voucher_detail_action_buttons, menu);
		
		McdonaldsDataProvider provider = (McdonaldsDataProvider) getApplicationContext();
		McdonaldsConfiguration conf = provider.getConfiguration();

		if(conf.hasFeature(McdonaldsFeature.CFHideVouchersShare))
		{
			// Hide the share action bar button
			menu.findItem(R.id.voucher_action_share).setVisible(false);
			menu.findItem(R.id.voucher_action_share).setEnabled(false);
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Hides the about button when the voucher has no info URL and the share button when it has no
	 * share header; empty and null count the same.
	 */
	@SuppressWarnings("unused")
	private void hideActionBarMissingButtons(Menu menu)
	{
		if(mVoucher!= null)
		{
			if(mVoucher.getInfoUrl() == null || mVoucher.getInfoUrl().equals(""))
			{
				menu.findItem(R.id.voucher_action_about).setVisible(false);
			}
			if(mVoucher.getShareHeader() == null || mVoucher.getShareHeader().equals(""))
			{
				menu.findItem(R.id.voucher_action_share).setVisible(false);
			}
		}
	}
	
	/**
	 * Handles items only when both the item and the voucher exist; otherwise, and for any other
	 * item, the superclass decides. Each handled click is first pushed as a tag.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item!=null && mVoucher!= null)
		{
			OnClickPushTagListener.onClick(this, item.getItemId());
			
			if (item.getItemId() == R.id.voucher_action_about) 
			{
				//Navigate to the 'more info' web page
				McdonaldsDataProvider provider = (McdonaldsDataProvider) getApplicationContext();
				McdonaldsConfiguration conf = provider.getConfiguration();
				McdonaldsConfiguration.Url oldUrl = conf.getUrl("APP_URL_CAMPAIGN");
				// The info URL is percent-encoded as one query value, so "a b&c" becomes
				// "a%20b%26c" and can't split the campaign URL's query.
				NavPoint navPoint = ModuleManager.getManager().mapUrl(oldUrl + "?webAppUrl=" + Uri.encode(mVoucher.getInfoUrl()));
				startActivity(navPoint.getIntent());
				return true;
			} 
			else if (item.getItemId() == R.id.voucher_action_share) 
			{
				// track the share button success
				String section;
				// The tracked section is the detail view plus page title before a claim, and the
				// redeem animation view once the countdown exists.
				if(mClaimFragment == null)
				{
					section =  getString(R.string.track_view_voucher_detail)+"/"+mVoucher.getPageTitle();
				}
				else
				{
					section= getString(R.string.track_view_voucher_redeem_animation);
				}
				
				TrackerService.trackEvent(getString(R.string.event_category_main_app),
							 getString(R.string.track_event_action_voucher_redeem_share),
							 section, 0L);
				
				String link;
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mVoucher.getShareHeader());
				
				link = mVoucher.getShareImageUrl();
				
				// Text is the share body, a space, then the share image URL.
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mVoucher.getShareBody() + " " + link);
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.voucher_share_with)));
				return true;
			}
			else if (item.getItemId() == android.R.id.home) 
			{
				// Up mirrors back: during a claim the countdown handles it instead of leaving the
				// screen.
				if(mClaimFragment != null)
				{
					mClaimFragment.onBackPressed();
				}
				else
				{
					NavUtils.navigateUpFromSameTask(this);
				}
				
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	//--------------------------------------------------------------------------
	// SliderListener Implementation
	//--------------------------------------------------------------------------

	@Override
	public void onSliderTrigger(Location locationSlided)
	{
		McdonaldsDataProvider provider = (McdonaldsDataProvider) getApplicationContext();
		McdonaldsConfiguration conf = provider.getConfiguration();

		boolean hasPreClaimConnectivityCheck = conf.hasFeature(McdonaldsFeature.CFCheckConnectivityBeforeClaim);
		
		// Claims when the connectivity check isn't configured, or when it is and the network is
		// connected; otherwise the slide does nothing.
		if(!hasPreClaimConnectivityCheck || ConnectivityHelper.isNetworkConnected(this))
		{
			// claim clicked 
			claimVoucher(locationSlided);
			
			// get the time for the promotion
			String durationTimeConf = conf.getData("VOUCHER_CLAIM_TIME");
			// Countdown length from the VOUCHER_CLAIM_TIME setting; "90" gives 90, while a missing
			// or non-numeric value throws and leaves the default 60.
			int durationTime = 60;
			try
			{
				durationTime = Integer.parseInt(durationTimeConf);
			}
			catch(Exception e)
			{
				// do nothing
			}
			
			// show fragment
			mClaimFragment = ClaimCountDownFragment.newInstance(durationTime);
			// The claim service is already started before the countdown appears, so the claim
			// doesn't wait on the fragment.
			addFragment(mClaimFragment, null);
			
			// track slide end with success
			
			String voucherCode;
			// The analytics code is the promotion group ID under the VMob feature and the
			// promotion ID otherwise; the tag manager event below always sends the promotion ID.
			if(conf.hasFeature(McdonaldsFeature.VMob))
			{
				voucherCode = mVoucher.getPromotionGroupId();
			}
			else 
			{
				voucherCode = mVoucher.getPromotionId();
			}
			
			McdonaldsTagManager.pushEvent(this, "voucherClaim", "voucher_slide_claiming", 
										  McdonaldsTagManager.getScreenNameFromActivity(this),
										  mVoucher.getPromotionId(), 0);
			//track the claim event
			TrackerService.trackEvent("", getString(R.string.track_view_voucher_detail), "", -1L, 3333, voucherCode);
		}
	}
	
	/**
	 * Runs the claim voucher service
	 *
	 */
	private void claimVoucher(Location locationSlided)
	{
		// Hands the claim to a background service with the user ID, the whole voucher parcel under
		// the voucher-id key, and the location where the slide ended.
		Intent intent = new Intent(this, VoucherClaimService.class);
		
		intent.putExtra("bundle_user_id", AccountHelper.getUserID());
		
		intent.putExtra("bundle_voucher_id", mVoucher);
		
		intent.putExtra("bundle_claimed_location", locationSlided);
		
		startService(intent);
	}
	
	/**
	 * While the countdown is shown it decides what back does; only without it does the activity
	 * close normally.
	 */
	@Override
	public void onBackPressed()
	{
		if(mClaimFragment != null)
		{
			mClaimFragment.onBackPressed();
		}
		else
		{
			super.onBackPressed();
		}
	}

	//--------------------------------------------------------------------------
	// LoginButtonListener Implementation
	//--------------------------------------------------------------------------

	@Override
	public void OnLoginButtonClicked()
	{
		// The login result comes back to onActivityResult under REQUEST_CODE_LOGIN.
		NavPoint navPoint = ModuleManager.getManager().mapUrl("/Login");
		startActivityForResult(navPoint.getIntent(), REQUEST_CODE_LOGIN);
	}
	
	//--------------------------------------------------------------------------
	// Override Methods
	//--------------------------------------------------------------------------
	
	@Override 
	protected void onStop()
	{
		// Releasing as soon as a finishing activity stops keeps wallet broadcasts from reaching
		// it; onDestroy calls the release again, which then does nothing because the receiver is
		// already null.
		super.onStop();
		
		//Activity get destroyed
		if(isFinishing())
		{
			releaseVoucherWallet();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		releaseVoucherWallet();
		super.onDestroy();
	}

	/**
	 * Unbinds the wallet service and unregisters the receiver, if the wallet lookup still holds them.
	 */
	private void releaseVoucherWallet()
	{
		// The null check makes repeat calls harmless and skips unbinding when no lookup was
		// started, such as a parcelled voucher with no login.
		if(mVoucherReceiver != null)
		{
			VoucherWalletService.unbind(this,this);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mVoucherReceiver);
			mVoucherReceiver = null;
		}
	}
	
	/**
	 * Handling activity result when processing login
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == REQUEST_CODE_LOGIN) 
        {
			// Only a successful login reloads the wallet; cancelled logins leave the screen
			// unchanged.
			if(resultCode == RESULT_OK)
			{
				// Load the vouchers
				initReceiver();
				VoucherWalletService.bindAndStart(this,this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initReceiver()
	{
		// Registered in onServiceConnected, not here. Cached broadcasts are skipped, so only the
		// uncached response the connection requests is used. The first such response is handled
		// and then everything is released.
		mVoucherReceiver = new BroadcastReceiver()
		{
			/*
			 * Handler for the voucher wallet broadcast
			 *
			 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
			 */
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// ignore responses coming from the cache
				boolean responseFromCache = intent.getBooleanExtra("bundle_response_from_cache", false);
				if(!responseFromCache)
				{
					Voucher currVoucher = null;
					Voucher[] vouchers = (Voucher[]) intent.getExtras().getParcelableArray("BUNDLE_VOUCHERS");
					
					// Deep-link case: finds the voucher whose promotion ID equals the pending ID,
					// stores it as mVoucher and tracks it, since onResume ran while mVoucher was
					// still null.
					if (mDeepLinkVoucherId != null)
					{
						// find clicked voucher
						for (Voucher voucher : vouchers)
						{
							if (voucher.getPromotionId().equals(mDeepLinkVoucherId))
							{
								// found
								currVoucher = voucher;
								mVoucher = voucher;
								
								trackOffer(currVoucher.getPageTitle(), currVoucher.getPromotionId(), currVoucher.getType());
								break;
							}
						}
						
						// clicked offer was not found, navigate back to voucher page  
						if (currVoucher == null)
						{
							Intent intentBack = new Intent();
							intentBack.putExtra("bundle_navigate_to", "/Voucher");
							// With no match the caller is asked to go to "/Voucher", and the
							// activity then finishes below.
							VoucherDetailActivity.this.setResult(RESULT_CODE_NAVIGATE_FORWARD, intentBack);
						}
						
						// reset deep-link data
						mDeepLinkVoucherId = null;
					}
					else
					{
						// find the chosen voucher
						for (Voucher voucher : vouchers)
						{
							// Reload after login: looks for the current voucher again by promotion
							// ID to show its refreshed state.
							if (voucher.getPromotionId().equals(mVoucher.getPromotionId()))
							{
								currVoucher = voucher;
								break;
							}
						}
					}
					
					if(currVoucher != null)
					{
						// Replaces the current content with a new detail fragment built from the
						// fetched voucher.
						replaceFragment(VoucherDetailFragment.newInstance(currVoucher, false));
					}
					else
					{
						finish();
					}
				
					// Unbinds and unregisters after the first uncached response, so later wallet
					// broadcasts don't rebuild the screen.
					releaseVoucherWallet();
				}
			}
		};
	}
	
	//--------------------------------------------------------------------------
	// ServiceConnection Implementation
	//--------------------------------------------------------------------------
	
	@Override
	public void onServiceConnected(ComponentName className,IBinder binder) 
	{
		//bounded to the service
		VoucherWalletService voucherWalletService = ((VoucherWalletService.LocalBinder) binder).getService();
		
		//create and register the intent
		IntentFilter intentFilter = new IntentFilter("ACTION_VOUCHER_WALLET");
		
		//register the receiver
		LocalBroadcastManager.getInstance(this).registerReceiver(mVoucherReceiver,intentFilter);
		
		//Always getting the latest values
		voucherWalletService.getVoucherWalletWithNoCache();
	  }
	  
	  /**
	   * Nothing to undo here; the receiver is removed only by releaseVoucherWallet.
	   */
	  @Override
	  public void onServiceDisconnected(ComponentName className) 
	  {
		  
	  }
	
		/**
		 * Track the offer page
		 */
		@Override
		public void onResume()
		{	
			// Tracks here only when the voucher is already known; in the deep-link case the
			// receiver tracks it once it is found.
			if(mVoucher != null)
			{
				trackOffer(mVoucher.getPageTitle(), mVoucher.getPromotionId(), mVoucher.getType());
			}
			
		    super.onResume();
		}

		//--------------------------------------------------------------------------
		// Utils
		//--------------------------------------------------------------------------
		
		/**
		 * Track the given voucher
		 *
		 * @param voucherTitle
		 * @param voucherId
		 */
		private void trackOffer(String voucherTitle, String voucherId, VoucherType voucherType)
		{
			//push the voucher content title into the data layer
			McdonaldsTagManager.pushTag(this, "contentTitle",voucherTitle);

		}
}
