/*
 * Builds label data from LabelAsset values through CallbackBridge. A corner position with valid
 * base64 content gives a label at that corner, with the asset's size as floats and the decoded
 * bitmap. An invalid position or content that cannot be decoded gives null.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appodeal.ads.utils.reflection.IdSequence;
import com.explorestack.protobuf.adcom.Ad.Display.Native.Asset.LabelAsset;
import com.explorestack.protobuf.adcom.NativeAssetPosition;
import io.bidmachine.LabelData;
import io.bidmachine.PositionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A label asset is decoded from its base64 image into a label at its corner; anything else gives none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelAssetTest {
    /**
     * A base64 image that decodes to 2x2 pixels.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGN46ZoARAwQCgAtugY5lsGO0QAAAABJRU5ErkJggg==";

    private LabelData decode(NativeAssetPosition position, String content) {
        return new CallbackBridge(new IdSequence(0), 32).createLabelData(new LabelAsset(position, content, 16, 12));
    }

    @Test
    public void cornerLabelDecodesAndOthersGiveNone() {
        LabelData label = decode(NativeAssetPosition.ASSET_POSITION_BOTTOM_LEFT, PNG);
        assertEquals(PositionData.BottomLeft, label.position);
        // The asset's 16 and 12 come back as the floats 16.0 and 12.0, apart from the bitmap's own
        // 2x2 size.
        assertEquals("16.0x12.0 2x2", label.width + "x" + label.height + " " + label.image.getWidth() + "x" + label.image.getHeight());
        assertNull(decode(NativeAssetPosition.ASSET_POSITION_INVALID, PNG));
        // Content that is not base64 gives null even at a valid corner.
        assertNull(decode(NativeAssetPosition.ASSET_POSITION_TOP_LEFT, "not base64!"));
    }
}
