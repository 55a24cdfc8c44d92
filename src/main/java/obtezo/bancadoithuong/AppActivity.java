/*
 * Binds PlatformHelper and then the GameChannel singleton to this Activity on creation, and passes
 * each activity result on to GameChannel so a gallery avatar pick can finish.
 */
package obtezo.bancadoithuong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.framework.PlatformHelper;
import com.hn.market.export.GameChannel;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlatformHelper.init(this);
		GameChannel.getInstance().init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameChannel.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
