package com.elvivik.giftregistry.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.gram.api.redsky.RedSkyApi;
import com.elvivik.gram.error.redsky.ProductException;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.product.ProductDetail;
import com.elvivik.gram.repository.ProductRepository;
import com.elvivik.gram.result.Result;
import com.elvivik.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.DecodeCallback;
import com.google.zxing.client.android.ViewfinderCallback;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The camera sees a printed barcode; the scanner reads it and the product API finds the product it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeImageDecodeTest {

    private StubServer server;
    private CaptureActivityHandler capture;

    @After
    public void tearDown() {
        if (capture != null) {
            capture.quitSynchronously();
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty(CameraManager.IMAGE_PROPERTY);
    }

    private static File barcodeImage(String upc) throws Exception {
        BitMatrix matrix = new Code128Writer().encode(upc, BarcodeFormat.CODE_128, 600, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("barcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void scannedUpcImageFindsItsProduct() throws Exception {
        // First product of the stand-in catalogue: UPC 490000000011, "Stand Mixer 5qt". Its UPC has no
        // valid check digit, so the label carries it as Code 128, one of the formats the scanner reads.
        System.setProperty(CameraManager.IMAGE_PROPERTY, barcodeImage("490000000011").getPath());

        BarcodeStream barcodes = new BarcodeStream();
        TestObserver<String> scanned = barcodes.getBarcodes().test();
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(),
                new Class<?>[] {AnalyticsTracker.class}, (proxy, method, args) -> null);
        ScanPresenter2 presenter = new ScanPresenter2(barcodes, analytics);
        final List<String> navigation = new ArrayList<>();
        presenter.attachView(new ScanNavigation() {
            @Override public void handleBackPress() { navigation.add("back"); }
            @Override public void showSearchHighlight() { navigation.add("search"); }
            @Override public void delayTransition() { navigation.add("restart"); }
        });

        final CameraManager camera = new CameraManager(RuntimeEnvironment.getApplication());
        camera.openDriver(null);
        capture = new CaptureActivityHandler(new DecodeCallback() {
            @Override public void onBarcodeDecoded(com.google.zxing.Result result, Bitmap barcode, float scaleFactor) {
                presenter.onBarcodeScanned(result);
            }
            @Override public CameraManager getCameraManager() { return camera; }
            @Override public ViewfinderCallback getViewFinder() { return point -> { }; }
            @Override public Handler getHandler() { return capture; }
            @Override public void refreshViewFinder() { }
        }, Arrays.asList(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_128), camera);

        long end = System.currentTimeMillis() + 20000;
        while (scanned.valueCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        scanned.assertValue("490000000011");
        assertEquals(Arrays.asList("restart"), navigation);

        server = StubServer.start(0);
        Retrofit redSky = new Retrofit.Builder()
                .baseUrl(server.baseUrl() + "product/")
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        ProductRepository products = new ProductRepository(redSky.create(RedSkyApi.class), event -> { });
        Result<ProductDetail, ProductException> found =
                products.getProductByBarcode(scanned.values().get(0), new StoreId("1375")).blockingGet();
        assertTrue(String.valueOf(found.getError()), !found.isError());
        assertEquals("10000001", found.getModel().getTcin());
        assertEquals("Stand Mixer 5qt", found.getModel().getTitle());
    }
}
