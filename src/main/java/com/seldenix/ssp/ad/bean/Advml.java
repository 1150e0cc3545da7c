/*
 * Keeps the advml object and builds a typed list of Tracker subclasses for one named event array
 * each time a getter is called. The object is stored as JSON text and parsed again on every call.
 * So each call returns a fresh list, and changes to one returned list never show up in the next.
 * Every getter goes through list(), which hands element parsing to Tracker.list. A getter
 * therefore behaves the same as Monitor's own tracker lists.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The event trackers of an ad (monitor.advml): one URL list per player, download and deep-link event. */
public class Advml implements Serializable {
    /**
     * Stored as a String rather than a JSONObject because org.json objects are not Serializable,
     * and this class must serialize along with the ad data.
     */
    private final String json;

    public Advml(JSONObject o) {
        // A null object becomes an empty object, so every getter yields an empty list instead of
        // failing.
        json = o == null ? "{}" : o.toString();
    }

    /**
     * Takes the array at key and builds one tracker per element through make. A missing or
     * non-array key gives an empty list, because Tracker.list treats a null array as empty.
     */
    private <T extends Tracker> List<T> list(String key, Supplier<T> make) {
        try {
            return Tracker.list(new JSONObject(json).optJSONArray(key), make);
        } catch (JSONException e) {
            // If the stored text cannot be parsed, the result is an empty list, so callers never
            // have to handle JSONException.
            return new ArrayList<>();
        }
    }

    public List<Leready> getLeready() {
        return list("leready", Leready::new);
    }

    public List<Lepause> getLepause() {
        return list("lepause", Lepause::new);
    }

    public List<Ledownstarttrs> getLedownstarttrs() {
        return list("ledownstarttrs", Ledownstarttrs::new);
    }

    public List<Ledowncomptrs> getLedowncomptrs() {
        return list("ledowncomptrs", Ledowncomptrs::new);
    }

    public List<Ledp> getLedp() {
        return list("ledp", Ledp::new);
    }

    public List<Ledpfailtrs> getLedpfailtrs() {
        return list("ledpfailtrs", Ledpfailtrs::new);
    }

    public List<Ledpreadytrs> getLedpreadytrs() {
        return list("ledpreadytrs", Ledpreadytrs::new);
    }

    public List<Leinstallactiontrs> getLeinstallactiontrs() {
        return list("leinstallactiontrs", Leinstallactiontrs::new);
    }

    public List<Leinstallcomptrs> getLeinstallcomptrs() {
        return list("leinstallcomptrs", Leinstallcomptrs::new);
    }

    public List<Leinstallerrortrs> getLeinstallerrortrs() {
        return list("leinstallerrortrs", Leinstallerrortrs::new);
    }

    public List<Leinstallstarttrs> getLeinstallstarttrs() {
        return list("leinstallstarttrs", Leinstallstarttrs::new);
    }

    public List<Lefirstquartile> getLefirstquartile() {
        return list("lefirstquartile", Lefirstquartile::new);
    }

    public List<Lemidpoint> getLemidpoint() {
        return list("lemidpoint", Lemidpoint::new);
    }

    public List<Lethirdquartile> getLethirdquartile() {
        return list("lethirdquartile", Lethirdquartile::new);
    }

    public List<Lemute> getLemute() {
        return list("lemute", Lemute::new);
    }

    public List<Leunmute> getLeunmute() {
        return list("leunmute", Leunmute::new);
    }

    public List<Lereplay> getLereplay() {
        return list("lereplay", Lereplay::new);
    }

    public List<Leskip> getLeskip() {
        return list("leskip", Leskip::new);
    }

    public List<Levideostart> getLevideostart() {
        return list("levideostart", Levideostart::new);
    }

    public List<Levideoend> getLevideoend() {
        return list("levideoend", Levideoend::new);
    }

    public List<Levideoloaderror> getLevideoloaderror() {
        return list("levideoloaderror", Levideoloaderror::new);
    }
}
