/*
 * A shared singleton reports which classes it can describe and builds their MessageInfo by passing
 * the type to BaseMessage.instanceFor and invoking call(null, 3) on the result.
 */
package app.core;

/**
 * Creates a {@link MessageInfo} for subclasses of {@link BaseMessage}.
 */
public final class ProtoMessageInfoFactory implements MessageInfoSource {

  public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

  @Override
  public boolean isSupported(Class<?> messageType) {
    return BaseMessage.class.isAssignableFrom(messageType);
  }

  @Override
  public MessageInfo createMessageInfo(Class<?> messageType) {
    // Same test as isSupported, so a caller that skips that check gets IllegalArgumentException
    // rather than a ClassCastException from asSubclass.
    if (!BaseMessage.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }

    try {
      return (MessageInfo) BaseMessage.instanceFor(messageType.asSubclass(BaseMessage.class)).call(null,3);
    } catch (Exception e) {
      // Any failure from the lookup is rethrown unchecked, naming the type.
      throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
    }
  }
}
