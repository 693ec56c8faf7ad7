package mcdonalds.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;

public class McDonaldsWebView extends RelativeLayout
{

	public WebView mWebView;
	protected Context mContext;

	public McDonaldsWebView(Context context)
	{
		super(context);
		mContext = context;
		initViews();
	}

	public McDonaldsWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		mContext = context;
		initViews();
	}

	public McDonaldsWebView(Context context, AttributeSet attribtuteSet)
	{
		super(context, attribtuteSet);
		mContext = context;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout_* attributes on the inflated root are ignored.
		RelativeLayout view = (RelativeLayout) layoutInflater.inflate(R.layout.layout_webview, null);
		addView(view);

		// This must run before the setup calls below, which all use mWebView.
		mWebView = (WebView) view.findViewById(R.id.webview);

		setUpWebSettings();
		setUpWebChromeClient();
		setUpWebViewClient();
	}

	protected void setUpWebViewClient()
	{
		mWebView.setWebViewClient(new WebViewClient()
		{

			/** {@inheritDoc} */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url)
			{
				// True hands the URL to the callback and stops the WebView loading it itself; with
				// no callback set, false lets the WebView load it.
				boolean returnValue = false;

				if(mOnUrlCallback != null)
				{
					mOnUrlCallback.handleUrlRedirect(url);
					returnValue = true;
				}

				return returnValue;
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				if(mOnErrorListener != null)
				{
					// The WebView's error description is passed on as the message.
					mOnErrorListener.onError(description);
				}

				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

	/**
	 * Chrome client with an empty single-argument file chooser hook
	 */
	private class McDWebChromeClient extends WebChromeClient
	{

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {}

	}

	private void setUpWebChromeClient()
	{
		mWebView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// The loader shows only strictly between 0 and 100, so 0 and 100 both hide it. For
				// example, 45 shows it and 100 hides it.
				if(newProgress > 0 && newProgress < 100)
				{
					showLoader();
				}
				else
				{
					hideLoader();
				}
			}

			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
			{
				// Returning true tells the WebView that filePathCallback will be answered, so the
				// callback now owns that call.
				if(mOnUrlCallback == null)
				{
					return false;
				}
				mOnUrlCallback.onLolipopShowFileChooser(filePathCallback, fileChooserParams);
				return true;
			}

			// None of these overloads is in the public WebChromeClient API, so they carry no
			// @Override. Their signatures must stay as written for the WebView to find them.
			public void openFileChooser(ValueCallback<Uri> uploadMsg)
			{
				// This older form has no accept type, so an empty string is passed.
				if(mOnUrlCallback != null)
				{
					mOnUrlCallback.onPreLolipopShowFileChooser(uploadMsg, "");
				}
			}

			@SuppressWarnings("unchecked")
			public void openFileChooser(ValueCallback uploadMsg, String acceptType)
			{
				if(mOnUrlCallback != null)
				{
					mOnUrlCallback.onPreLolipopShowFileChooser(uploadMsg, acceptType);
				}
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
			{
				// The capture argument is dropped; only the accept type is passed on.
				if(mOnUrlCallback != null)
				{
					mOnUrlCallback.onPreLolipopShowFileChooser(uploadMsg, acceptType);
				}
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void setUpWebSettings()
	{
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// The application context must implement the data provider type, or this cast throws.
		if(((McdonaldsDataProvider)getContext().getApplicationContext()).getConfiguration().
				hasFeature(McdonaldsFeature.CFAllowWebViewMediaPlaybackWithoutUserInteraction))
		{
			/*
			 * Used to determine whether the WebView requires a user action
			 * to play media. If true a user gesture is required. If false a
			 * user gesture is not required.
			 */
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		if(Build.VERSION.SDK_INT >= 11)
		{
			// Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons
			// are hidden.
			webSettings.setDisplayZoomControls(false);
		}
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * The hosting context must implement ProgressLoader, or this cast throws.
	 */
	protected void showLoader()
	{
		((ProgressLoader) getContext()).showLoader(true);
	}

	protected void hideLoader()
	{
		if(getContext() != null)
		{
			((ProgressLoader) getContext()).hideLoader();
		}
	}

	public void loadUrl(final String url)
	{
		if(mWebView != null)
		{
			mWebView.loadUrl(url);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		// Back is consumed only while the WebView has history; otherwise false lets the host
		// handle it.
		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack())
		{
			mWebView.goBack();
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Interface for error callbacks
	 */
	public interface OnErrorListener
	{
		/**
		 * Used to handle onError events encountered by the webview
		 *
		 * @param errorMessage The error message
		 */
		void onError(String errorMessage);
	}

	/**
	 * Interface for url link callbacks
	 */
	public interface OnUrlCallback
	{
		/**
		 * Used to handle url redirects and control what should happen on link click
		 *
		 * @param url The url that has been redirected to on the webview
		 */
		void handleUrlRedirect(String url);

		/**
		 * this method should be overriden in activity that have media uploader in html js
		 * @param pathCallback
		 * @param fileChooserParams
		 */
		void onLolipopShowFileChooser(ValueCallback<Uri[]> pathCallback, WebChromeClient.FileChooserParams fileChooserParams);
		/**
		 * acceptType is empty when the WebView supplied none.
		 */
		void onPreLolipopShowFileChooser(ValueCallback<Uri> uploadFile, String acceptType);
	}

	protected OnErrorListener mOnErrorListener;

	/**
	 * Used to set the callback on the webview for error events
	 *
	 * @param onErrorListener Callback object implementing the {@link McDonaldsWebView.OnErrorListener}
	 *                        interface
	 */
	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.mOnErrorListener = onErrorListener;
	}

	protected OnUrlCallback mOnUrlCallback;

	/**
	 * Used to set the callback on the webview for url click events
	 *
	 * @param onUrlCallback Callback object implementing the {@link McDonaldsWebView.OnUrlCallback}
	 *                      interface
	 */
	public void setHandleUrlCallbacks(OnUrlCallback onUrlCallback){
		this.mOnUrlCallback = onUrlCallback;
	}
}
