package com.renrolix.oldstreet.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.util.List;

import qqconnect.QQConnectServer;
import qrcode.QrCodeServer;
import stubserver.StubServer;

/**
 * Robolectric runs every test with this application (the manifest's application with "Test" put
 * before its name). It starts the stand-in server on a free port and points the app's setting
 * (oldstreet.base_url, read by SellHttp) at it before any of the app's classes load, so no test
 * reaches the real backend; likewise the QR code stand-in (oldstreet.qrcode_url, read by
 * SellHttp.qrCodeUrl) and QQ's (oldstreet.qq_openid_url, read by LoginActivity). A JVM has no
 * native library folder, so SoLoader is told to load nothing before Fresco starts, and Fresco is
 * then started again without native code.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        StubServer.forApp();
        QrCodeServer.forApp();
        QQConnectServer.forApp();
        // The buses outlive a test: screens that the last test left open would take this one's events.
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscribers")).clear();
        ((List<?>) ReflectionHelpers.getField(io.rong.eventbus.EventBus.getDefault(), "subscribers")).clear();
        SoLoader.setInTestMode();
        super.onCreate();
        // Fresco keeps the fetched bytes in native memory chunks, whose library a JVM can't load:
        // here it keeps them on the Java heap and uses no native code (it decodes with the platform's
        // BitmapFactory, which only Robolectric's native graphics let it reuse a pooled bitmap in).
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
