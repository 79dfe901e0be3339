/*
 * Wraps a target object and a fixed selector as a BiConsumer. Each accept routes both arguments to
 * one static helper chosen by the selector, with the target cast to the type that helper expects.
 */
package com.torvevel.printer.command.custom;

import com.torvevel.tplprinter.app.util.StateTextFormatter;
import com.torvevel.tplprinter.app.util.TplUtil;
import com.torvevel.tplprinter.label.repository.LabelRepository;
import com.torvevel.tplprinter.label.repository.MixedDispatchFunction2;

import java.util.function.BiConsumer;

import enumvalue.EnumValueConsumer;

/**
 * 按 selector 把参数分派给对应方法的 BiConsumer
 */
public final class CommandBiConsumer implements BiConsumer {
    /**
     * 调用目标
     */
    public final /* synthetic */ Object target;

    /**
     * 分派标识
     */
    public final /* synthetic */ int selector;

    /**
     * Selector and target must agree: a target of the wrong type for the selector fails with
     * ClassCastException on the first accept, not here.
     */
    public /* synthetic */ CommandBiConsumer(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object t, Object u) {
        switch (this.selector) {
            case 0:
                CustomParser.invokeStateFunction((SwitchFunction2) this.target, t, u);
                break;
            case 1:
                TplUtil.invokeCallback((StateTextFormatter) this.target, t, u);
                break;
            case 2:
                LabelRepository.invokeDispatchFunction((MixedDispatchFunction2) this.target, t, u);
                break;
            case 3:
                LabelRepository.invokeSwitchFunction((SwitchFunction2) this.target, t, u);
                break;
            // Any selector other than 0 to 3 casts the target to EnumValueConsumer and the first
            // argument to Enum before consuming.
            default:
                ((EnumValueConsumer) this.target).consume((Enum) t, u);
                break;
        }
    }
}
