/*
 * Starts AppActivity under Robolectric and prints what PlatformHelper then reports for client
 * info, device id, connection and storage path. It asserts nothing, so it passes whenever the
 * start and these calls don't throw.
 */
package obtezo.bancadoithuong;

import com.hn.framework.PlatformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, under Robolectric: mvn test -Dtest=StartExample */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("client info: " + PlatformHelper.getClientInfo());
		System.out.println("device id: " + PlatformHelper.getDeviceID());
		System.out.println("connection: " + PlatformHelper.jniCheckConnection());
		System.out.println("storage path: " + PlatformHelper.getPathStorage());
	}
}
