package com.ju.lib.datareportV2.converter;

/**
 * 可串联的转换器：nextConverter()把本转换器的结果作为下一个转换器的输入
 *
 * @param <I> 输入
 * @param <O> 输出
 */
public abstract class AbsChainConverter<I, O> implements IConverter<O> {
    protected I input;

    protected AbsChainConverter(I input) {
        this.input = input;
    }

    protected abstract O convert(I input);

    @Override
    public O convert() {
        return convert(input);
    }

    public <R> IConverter<R> nextConverter(final AbsChainConverter<? super O, R> next) {
        final AbsChainConverter<I, O> current = this;
        return new IConverter<R>() {
            @Override
            public R convert() {
                return next.convert(current.convert());
            }
        };
    }
}
