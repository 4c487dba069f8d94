// Stand-in for Forge's entity render events: the rendered entity.
package net.minecraftforge.client.event;

public class RenderLivingEvent<T, S, M> {
    private final T entity;

    protected RenderLivingEvent(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    public static class Post<T, S, M> extends RenderLivingEvent<T, S, M> {
        public Post(T entity) {
            super(entity);
        }
    }
}
