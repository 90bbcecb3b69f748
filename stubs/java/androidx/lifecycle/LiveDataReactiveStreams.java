package androidx.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams' LiveDataReactiveStreams (only 2.10 is
 * served, which needs lifecycle 2.10 and Kotlin 2). fromPublisher gives a LiveData that subscribes to
 * the publisher while it has active observers, posts each item and cancels the subscription when its
 * last observer goes inactive; becoming active again subscribes anew.
 */
public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<ItemSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            ItemSubscriber subscriber = new ItemSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            ItemSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) subscriber.cancel();
        }

        /** Requests every item; items that come after its cancellation are dropped. */
        private final class ItemSubscriber implements Subscriber<T> {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (cancelled || !subscription.compareAndSet(null, s)) {
                    s.cancel();
                    return;
                }
                s.request(Long.MAX_VALUE);
                if (cancelled) s.cancel();
            }

            @Override
            public void onNext(T item) {
                if (!cancelled) postValue(item);
            }

            /**
             * The LiveData keeps its last value: callers handle errors upstream (ApplicationViewModel's
             * doCustomSubscribe posts them to its error LiveData).
             */
            @Override
            public void onError(Throwable t) {
                current.compareAndSet(this, null);
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.get();
                if (s != null) s.cancel();
            }
        }
    }
}
