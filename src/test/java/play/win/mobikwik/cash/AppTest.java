/*
 * Base for the Robolectric tests, with helpers that seed a user record, read any database path
 * synchronously and run queued main-looper work. Before each test, emptyDatabase sets
 * FirebaseDatabase's private static instance field to null by reflection.
 */
package play.win.mobikwik.cash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Each test starts on an empty database, with the signed-in user's uid at hand. */
public abstract class AppTest {

    /**
     * The stub sign-in always returns one fixed user, so every test and screen shares this uid.
     */
    final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    @Before
    public void emptyDatabase() throws Exception {
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the whole record at users/<uid> with the same three string fields that MainActivity
     * writes on sign-up.
     */
    static void putUser(String uid, String userName, String points, String sharesCount) {
        Map<String, String> user = new HashMap<>();
        user.put("userName", userName);
        user.put("points", points);
        user.put("sharesCount", sharesCount);
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(user);
    }

    static Object read(String path) {
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling lets a callback queued on the main looper run, so value[0] is set before it is
        // returned. A path with no data returns null.
        idle();
        return value[0];
    }
}
