/*
 * A Function0 that packs many zero-argument callbacks into one class. The kind chosen at
 * construction picks which static method receives target, and invoke returns that method's result.
 * Nothing changes after construction, so an instance can be invoked repeatedly and repeats the
 * call each time. Callers must pair each kind with a target of the matching type.
 */
package app.dispatch;

import androidx.activity.ComponentActivity;
import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider;

import com.torvevel.common.defaultpage.DefaultPageManger;
import com.torvevel.common.mvvmhelper.base.BaseViewModel;
import com.torvevel.common.mvvmhelper.widget.alpha.UIAlphaConstraintLayout;
import com.torvevel.common.mvvmhelper.widget.alpha.UIAlphaFrameLayout;
import com.torvevel.common.mvvmhelper.widget.alpha.UIAlphaImageView;
import com.torvevel.common.mvvmhelper.widget.alpha.UIAlphaLinearLayout;
import com.torvevel.common.mvvmhelper.widget.alpha.UIAlphaTextView;
import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.interf.PortCallbackListener;
import com.torvevel.tplprinter.app.data.repository.BluetoothRepository;
import com.torvevel.tplprinter.label.LabelEditorManager;
import com.torvevel.tplprinter.ui.fragment.BorderListFragment;
import com.torvevel.tplprinter.ui.fragment.IndustryTemplateFragment;
import com.torvevel.tplprinter.ui.xpopup.LabelBarcodeEditPopup;
import com.torvevel.tplprinter.ui.xpopup.LabelBorderPopup;
import com.torvevel.tplprinter.ui.xpopup.LabelQrCodeEditPopup;

import io.ktor.http.Url;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.parsing.ParserDslKt;
import io.ktor.util.cio.FileChannelsKt;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.AbstractLongTimeSource;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

public final class SwitchingFunction implements Function0 {
    /**
     * Values 0 to 22 select a specific branch; every other value, negatives included, falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * This is the only argument for the chosen call; a runtime type that does not match the cast
     * for kind makes invoke throw ClassCastException.
     */
    public final Object target;

    public SwitchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return DefaultEncoderProfilesProvider.a((DefaultEncoderProfilesProvider) obj);
            // This is the only branch without a callee result: it reports the activity as fully
            // drawn and then returns null.
            case 1:
                int i = ComponentActivity.b;
                ((ComponentActivity) obj).reportFullyDrawn();
                return null;
            case 2:
                return BaseViewModel.createLazyValue((BaseViewModel) obj);
            case 3:
                return BluetoothRepository.obtainBluetoothAdapter((BluetoothRepository) obj);
            case 4:
                return LabelEditorManager.computeKeyboardMargin((LabelEditorManager) obj);
            case 5:
                return BorderListFragment.retryRequest((BorderListFragment) obj);
            case 6:
                return IndustryTemplateFragment.handleDefaultRetry((IndustryTemplateFragment) obj);
            case 7:
                return LabelBarcodeEditPopup.createFormatNameList((LabelBarcodeEditPopup) obj);
            case 8:
                return LabelBorderPopup.createBorderList((LabelBorderPopup) obj);
            case 9:
                return LabelQrCodeEditPopup.createFormatNameList((LabelQrCodeEditPopup) obj);
            case 10:
                return DefaultPageManger.invokeNetworkErrorRetry((DefaultPageManger) obj);
            // Cases 11 to 15 follow one pattern, each passing its own alpha widget to that widget
            // class's createAlphaHelper.
            case 11:
                return UIAlphaConstraintLayout.createAlphaHelper((UIAlphaConstraintLayout) obj);
            case 12:
                return UIAlphaFrameLayout.createAlphaHelper((UIAlphaFrameLayout) obj);
            case 13:
                return UIAlphaImageView.createAlphaHelper((UIAlphaImageView) obj);
            case 14:
                return UIAlphaLinearLayout.createAlphaHelper((UIAlphaLinearLayout) obj);
            case 15:
                return UIAlphaTextView.createAlphaHelper((UIAlphaTextView) obj);
            // Cases 16 through 22 target library types; cases 16, 17 and 19 pass a Function1, a
            // List and a File rather than an instance of the class that owns the called method.
            case 16:
                return ParserDslKt.a((Function1) obj);
            case 17:
                return Url.d((List) obj);
            case 18:
                return CIOHeaders.b((CIOHeaders) obj);
            case 19:
                return FileChannelsKt.b((File) obj);
            case 20:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) obj);
            case 21:
                return SerialDescriptorImpl.a((SerialDescriptorImpl) obj);
            case 22:
                return GroupableFeature.a((GroupableFeature) obj);
            // Reached for kind 23 and for any value outside 0 to 22, so an unexpected kind is not
            // rejected but is passed to the printer manager as a listener.
            default:
                return PrinterManager.removeListenerFromList((PortCallbackListener) obj);
        }
    }
}
