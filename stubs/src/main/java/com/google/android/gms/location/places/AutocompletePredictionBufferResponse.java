// Stand-in for the old Google Play services Places API (com.google.android.gms.location.places),
// which no registry serves. The predictions a request returns, as a data buffer.
package com.google.android.gms.location.places;

import android.os.Bundle;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutocompletePredictionBufferResponse implements DataBuffer<AutocompletePrediction> {

    private final List<AutocompletePrediction> predictions;
    private boolean closed;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    @Override
    public int getCount() {
        return closed ? 0 : predictions.size();
    }

    @Override
    public AutocompletePrediction get(int position) {
        if (closed) {
            throw new IllegalStateException("Buffer is closed");
        }
        return predictions.get(position);
    }

    @Override
    public Bundle getMetadata() {
        return null;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.subList(0, getCount()).iterator();
    }

    @Override
    public Iterator<AutocompletePrediction> singleRefIterator() {
        // Returns the ordinary iterator with one object per prediction; in Play services this
        // iterator reuses a single object that moves to each next row.
        return iterator();
    }

    @Override
    public void release() {
        close();
    }
}
