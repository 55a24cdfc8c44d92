/*
 * Bridges the app's Android side and its native code. Native methods declared here push login
 * results, verification data and graph text into native code, while the public static methods
 * forward requests to the GameChannel singleton or to Android services such as connectivity,
 * storage, settings and intents. All state lives in static fields, chiefly sContext, which init
 * must set before any method that reads it is called, or those methods throw NullPointerException.
 * Storage paths prefer the app's external cache directory when storage is mounted and that
 * directory exists, otherwise the internal files directory, and the temporary avatar file is
 * placed under whichever path wins.
 */
package com.hn.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.hn.market.export.GameChannel;

import java.io.File;
import java.io.IOException;

public class PlatformHelper {
    /**
     * Command IDs 1000 to 1009 are meant for the pID or commandID arguments of the native
     * callbacks; of these, this class itself passes only ID_COMMAND_INVITABLE_FRIENDS.
     */
    public static final int ID_COMMAND_LOGOUTFB = 1000;
    public static final int ID_COMMAND_CANCELFB = 1001;
    public static final int ID_COMMAND_ERRORFB = 1002;
    public static final int ID_COMMAND_SCANMEDIA = 1003;

    public static final int ID_COMMAND_SHOW_WAIT = 1004;
    public static final int ID_COMMAND_HIDE_WAIT = 1005;

    public static final int ID_COMMAND_CANCELGG = 1006;
    public static final int ID_COMMAND_ERRORGG = 1007;
    public static final int ID_COMMAND_INVITABLE_FRIENDS = 1008;
    public static final int ID_COMMAND_FB_FRIENDS = 1009;
    /**
     * Shared by every method that touches Android services; stays null until init runs.
     */
    private static Context sContext = null;


    public static void init(Context pContext) {
        sContext = pContext;
    }


    /**
     * These are implemented in native code; calling one before the library that provides it is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native void nativeCallbackPlatform(int pID, String pMessage);

    public static native void nativeVerifyToken (String token, String id, String appId,String name,String sign, String timestamp);
    public static native void nativeUploadAvatarOpenId(String name);
    public static native void nativeUploadAvatar(String path);
    private static native void nativeReceiveLoginFB(String openId,String token,String name);
    private static native void nativeReceiveLoginGG(String openId,String token,String name);
    public static native void nativeInviteRequestSucceed(String friends); 
    private static native void nativeReceiveGraphFb(int commandID,String graph);

    /**
     * Public wrappers expose the private native receivers unchanged.
     */
    public static void receiveGG(String openId,String token,String name){
        nativeReceiveLoginGG(openId, token, name);
    }
    public static void receiveFB(String openId,String token,String name){
        nativeReceiveLoginFB(openId, token, name);
    }
    /**
     * Tags the graph text with command 1008 so the single native graph receiver can tell what it
     * holds.
     */
    public static void receiveInvatableFriendsFB(String graph){
        nativeReceiveGraphFb(ID_COMMAND_INVITABLE_FRIENDS, graph);
    }
    
    /**
     * check internet
     *
     * @return
     */
    public static boolean isInternetConnection() {
        boolean flag=true;
        ConnectivityManager conMgr = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no default network, so the method returns false; otherwise
        // the network must be both available and connected, not just connecting.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {   
            flag=true;
            Log.e("AppDebug", "check mang " + conMgr.getActiveNetworkInfo().describeContents());
        }else
        {
            flag=false;
        }
        return flag;
    }

    /**
     * get patch of sdcard or internal folder
     *
     * @return
     */
    public static String getPathStorage() {
        // Starts from the internal path and switches only if external storage is mounted and the
        // cache directory already exists; any exception keeps the internal path.
        String pathStorage = getAbsolutePathOnInternalStorage();
        try {
            if (isExternalStorageWriteable()) {
                String externalPath = getAbsolutePathOnExternalStorage();
                File file = new File(externalPath);
                if (file.exists()) {
                    pathStorage = externalPath;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pathStorage;
    }
    public static String getImagePathStorage() {
        // Unlike getPathStorage, this uses the root of external storage rather than the app cache
        // directory and does not check that it exists.
        String pathStorage = sContext.getFilesDir().getPath();
        try {
            if (isExternalStorageWriteable()) {
                pathStorage = Environment.getExternalStorageDirectory().getPath();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pathStorage;
    }

    /**
     * check sdcard
     *
     * @return
     */
    public static boolean isExternalStorageWriteable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * get absolute path in phone
     *
     * @return
     */
    public static String getAbsolutePathOnInternalStorage() {
        return sContext.getFilesDir().getAbsolutePath();
    }

    /**
     * get absolute path in sdcard
     *
     * @return
     */
    public static String getAbsolutePathOnExternalStorage() {
        // With no context, falls back to the external storage root turned into a string by
        // concatenation; getPathStorage wraps this call in a try block, so an exception here
        // leaves the internal path in place.
        return sContext == null ? Environment.getExternalStorageDirectory() + "" : sContext
                .getExternalCacheDir().getAbsolutePath();
    }


    public static boolean jniCheckConnection() {
    	ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    	boolean is3g = false;
    	// Counts a network that is still connecting, unlike isInternetConnection; only mobile and
    	// wifi types are checked, so other network types give false.
    	NetworkInfo n3g = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	if (n3g != null) {
    		is3g = n3g.isConnectedOrConnecting();
    	}
    	boolean isWifi = false;
    	NetworkInfo nWF = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	if (nWF != null) {
    		isWifi = nWF.isConnectedOrConnecting();
    	}
    	System.out.println(is3g + " net " + isWifi);
    	boolean res = is3g || isWifi;
    	Log.d("bbbbbb", "[banca wifi]jniCheckConnection " + res) ;
		return res;
	}
    
    /**
     * The login and logout methods only log and delegate to the GameChannel singleton.
     */
    public static void jniLoginFB() {
    	Log.d("bbbbbb", "jniLoginFB");
    	GameChannel.getInstance().callLoginFacebook();
    }

    public static void jniLogoutFb() {
    	Log.d("bbbbbb", "jniLogoutFb") ;
    	GameChannel.getInstance().callLogoutFb();
    }
    
    public static void jniLoginGoogle() {
    	Log.d("bbbbbb", "jniLoginGoogle");
    	GameChannel.getInstance().callLoginGoogle();
    }
    
    public static void jniLogoutGoogle() {
    	Log.d("bbbbbb", "jniLogoutGoogle");
    	GameChannel.getInstance().callLogoutGoogle();
    }
    

	public static String getDeviceID() {
    	Log.d("bbbbbb", "jniGetDeviceID") ;
    	// Returns the ANDROID_ID value from Settings.Secure.
    	return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
		
	public static String jniGetFbToken() {
		String token = GameChannel.getInstance().callGetFbToken();  
		Log.d("bbbbbb", "jniGetFbToken" + token);
		return token;
	}
    
    public static void jniViewUrl(String url) {
    	try {
    		// getPackageInfo throws NameNotFoundException when the package com.facebook.katana is
    		// absent, which the catch below turns into a plain view intent.
    		int code = sContext.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode; 
    		Log.d("bbbbbb", "jniViewUrl " + code + " " + url);
    		Intent browserIntent;
    		if (code >= 3002850 && url.indexOf("www.facebook") >= 0) {
    		    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url));
    		} else {
    		    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    		}
    		sContext.startActivity(browserIntent);
		} catch (Exception e) {
			// Also reached if the first startActivity throws, so the raw URL gets a second
			// attempt.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			sContext.startActivity(browserIntent);
		}
    }
    
	public static void jniInitAppFlyer(String key) {
		Log.d("bbbbbb", "jniInitAppFlyer");
		GameChannel.getInstance().callInitAppFlyer(key);
	 }

	 public static void jniSendFriendMessage(String noi_dung) {
		Log.d("bbbbbb", "jniSendFriendMessage");
		GameChannel.getInstance().sendFbMessage(noi_dung);
	 }

	 public static void jniSendInviteRequest(String noi_dung) {
		Log.d("bbbbbb", "jniSendInviteRequest");
		GameChannel.getInstance().sendInviteRequest(noi_dung);
	 }

	 public static void jniInviteFbFriend() {
		 Log.d("bbbbbb", "jniInviteFbFriend");
	 }

	private static Uri getTempUri() {
		// getTempFile runs twice here; the second call finds the file already present, since
		// createNewFile does not overwrite.
		Uri uri=Uri.fromFile(getTempFile());
		Log.e("AppDebug", uri.toString() + " " + getTempFile());
		return uri;
	}

	private static File getTempFile() {
			// The IOException is swallowed, so the returned File may not exist on disk.
			File file = new File(getPathStorage(), pathAvatar);
			try {
				createRootFolder();
				file.createNewFile();
			} catch (IOException e) {}
			return file;
	}

	public static void createRootFolder(){
		// mkdirs also creates missing parents; its result is ignored.
		File folderApp = new File(PlatformHelper.getPathStorage());
		if(!folderApp.exists()){
			folderApp.mkdirs();
		}
	}

	public static void jniTakeAvatar(){
		GameChannel.getInstance().callLoadAvatarImage();
	}
	/**
	 * Public and mutable; changing it moves both the temp file and the path getPathAvatar reports.
	 */
	public static String pathAvatar="avatartemp.png";
	public static int RESULT_LOAD_IMAGE=11;  
	public static String getPathAvatar(){
		// Points at the same file getTempFile creates, joined with a slash.
		return getPathStorage()+"/"+pathAvatar;
	}
	private static String sClientinfo ;
	private static String serial_no;

	public static String getClientInfo(){
		String version = "";
		try {
		    PackageInfo pInfo = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
		    version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		String device = Build.DEVICE;       // The name of the industrial design.
		String product = Build.PRODUCT;     // The name of the overall product.
		String modelName = Build.MODEL;     // The end-user-visible name for the end product.
		// Gives "device|version|product|model"; version stays empty when the package lookup fails,
		// e.g. "a||b|c".
		return device + "|" + version + "|" + product + "|" + modelName;
	}
    public static void jniInviteFB(String noi_dung, int friend) {
   	    Log.d("bbbbbb", "jniInviteFB");
   		GameChannel.getInstance().inviteFriend(friend, noi_dung);
    }
 

	public static void jniInviteMessage() {
		Log.d("bbbbbb", "jniInviteMessage") ;
	}

	public static void jniCopy(String content) {
	}

	public static void jniVibration() {
	}

	public static void jniCallViber(String name) {}
	
	public static void jniCallPhone(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The number is trimmed and percent-encoded so characters such as spaces or '#' cannot
        // break the tel: URI; ACTION_DIAL only opens the dialer, no call is placed.
        callIntent.setData(Uri.parse("tel:"+Uri.encode(phoneNumber.trim())));
        // Needed because sContext may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(callIntent);
	}
	public static void jniSendMail(String subject, String body) {}
    
    public static void jniBuyIAP(String itemName) {
    	GameChannel.getInstance().buyItem(itemName);
        Log.d("bbbbbb", "[banca iap] jniBuyIAP" + itemName) ;
    }
    
    public static void jniConsume(String host) {
    	Log.d("bbbbbb", "[banca iap] jniConsume" + host) ;
    	GameChannel.getInstance().consume(host);
    }

	public static void jniShowEvent(String eventID, String title) {
		
	}
	
	/**
	 * Always reports level 1, whatever the actual network.
	 */
	public static int jniLevelWifi(){
		return 1;
	}
}
