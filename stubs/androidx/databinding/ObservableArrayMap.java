// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). ObservableArrayMap is an ArrayMap that tells its map
// callbacks which key was written whenever put is called.
package androidx.databinding;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {

    private final List<OnMapChangedCallback<? extends ObservableMap<K, V>, K, V>> mapCallbacks =
            new ArrayList<>();

    @Override
    public void addOnMapChangedCallback(
            OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback) {
        synchronized (mapCallbacks) {
            if (!mapCallbacks.contains(callback)) {
                mapCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnMapChangedCallback(
            OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback) {
        synchronized (mapCallbacks) {
            mapCallbacks.remove(callback);
        }
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        notifyMapChanged(key);
        return previous;
    }

    @SuppressWarnings("unchecked")
    private void notifyMapChanged(K key) {
        // Work on a copy so callbacks may add or remove callbacks while we notify.
        List<OnMapChangedCallback<? extends ObservableMap<K, V>, K, V>> snapshot;
        synchronized (mapCallbacks) {
            snapshot = new ArrayList<>(mapCallbacks);
        }
        for (OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback : snapshot) {
            boolean stillRegistered;
            synchronized (mapCallbacks) {
                stillRegistered = mapCallbacks.contains(callback);
            }
            if (stillRegistered) {
                // Callbacks registered on this map accept this map as the sender.
                ((OnMapChangedCallback<ObservableMap<K, V>, K, V>) callback).onMapChanged(this, key);
            }
        }
    }
}
