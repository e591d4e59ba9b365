/*
 * Serves two roles depending on the constructor. As a speech callback it clears a
 * CountdownSpeakerHelper's speaking flag once a fixed string resource is reported spoken. As a
 * lookup it writes a key pair into one reused Pair2 and returns the Config given at construction.
 */
package app.speaker;

import androidx.fragment.app.FragmentActivity;
import app.config.Config;
import app.speech.SpeechCallback;
import app.util.Pair2;

public class CachedResultCallback implements SpeechCallback {
    public final Object pool;
    public final Object value;

    public CachedResultCallback() {
        this.pool = new Pair2<Object, Object>();
        this.value = null;
    }

    public CachedResultCallback(Config config) {
        this.pool = new Pair2<Object, Object>();
        this.value = config;
    }

    public CachedResultCallback(CountdownSpeakerHelper rankLookup, FragmentActivity mainActivity) {
        this.value = rankLookup;
        this.pool = mainActivity;
    }

    /**
     * Needs the third constructor, where value is a CountdownSpeakerHelper and pool a
     * FragmentActivity. The text is compared ignoring case.
     */
    @Override
    public void onSpeechDone(String text) {
        CountdownSpeakerHelper rankLookup = (CountdownSpeakerHelper) this.value;
        rankLookup.getClass();
        final String string = ((FragmentActivity) this.pool).getString(2131953115);
        if (text.equalsIgnoreCase(string)) {
            rankLookup.speaking = false;
        }
    }

    /**
     * The key is ignored, so the result is the Config from the second constructor, or null from
     * the first.
     */
    public Object getResult(Pair2 key) {
        return (Config) this.value;
    }

    /**
     * Overwrites both halves of the one shared Pair2 on each call instead of allocating a new
     * pair, so pool must be a Pair2.
     */
    public Object putAndGet(Object key, Object value) {
        Pair2<Object, Object> pair = (Pair2<Object, Object>) this.pool;
        pair.first = key;
        pair.second = value;
        Object result = getResult(pair);
        if (result != null) {
            return result;
        }
        return null;
    }
}
