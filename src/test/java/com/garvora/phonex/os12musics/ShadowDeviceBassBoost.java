/*
 * Gives default answers for two bass-boost parameters and passes every other one on to
 * ShadowAudioEffect. The parameter id is the int at offset 0, read in native byte order. duplicate
 * leaves the caller's buffer position alone, but it resets the byte order to big-endian, which is
 * why order is called after it.
 */
package com.garvora.phonex.os12musics;

import android.media.audiofx.BassBoost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Stand-in for the device's bass boost under Robolectric (robolectric.properties registers it).
 * Robolectric's own effect shadow answers a parameter nobody has set with four zero bytes, which
 * do not fit the two bytes of a strength, so reading the strength before setting one throws. Here
 * the strength is supported and reads 0 until set, as on a common device.
 */
@Implements(BassBoost.class)
public class ShadowDeviceBassBoost extends ShadowAudioEffect {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
        switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
            case BassBoost.PARAM_STRENGTH_SUPPORTED:
                // flip sets the limit to the bytes written: four bytes holding 1, meaning
                // supported. The strength below fills only two bytes, the size of a short.
                return Optional.of((ByteBuffer) value.putInt(1).flip());
            case BassBoost.PARAM_STRENGTH:
                return Optional.of((ByteBuffer) value.putShort((short) 0).flip());
            default:
                return super.getDefaultParameter(parameter);
        }
    }
}
