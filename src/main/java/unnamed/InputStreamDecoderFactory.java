/*
 * Wraps an InputStream model in a MarkableInputStream built with the stored options, marks it, and
 * returns it inside a BufferedStreamData fetcher; getDataClass reports InputStream as the accepted
 * model type.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamDecoderFactory implements StreamLoaderFactory{

    public final ConsentUpdate options;

    public InputStreamDecoderFactory(ConsentUpdate options){
        this.options = options;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataFetcher build(Object model) {
        BufferedStreamData dataFetcher = new BufferedStreamData();
        MarkableInputStream mis = new MarkableInputStream((InputStream) model,options);
        dataFetcher.stream = mis;
        mis.mark(5242880);
        return dataFetcher;
    }
}
