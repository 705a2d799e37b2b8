package app.core;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds a {@link MessageInfoRegistry} over two factories: {@link ProtoMessageInfoFactory}
 * first, then {@code com.google.protobuf.DescriptorMessageInfoFactory} when it can be loaded
 * by reflection, else {@link DefaultMessageInfoFactory}.
 */
public final class MessageSchemaRegistry {

  public static final DefaultMessageInfoFactory fallbackFactory = new DefaultMessageInfoFactory();

  public final MessageInfoRegistry messageInfoRegistry;

  public MessageSchemaRegistry() throws ClassNotFoundException,
      IllegalAccessException,
      NoSuchMethodException,
      InvocationTargetException {
    MessageInfoSource[] factories = new MessageInfoSource[2];
    // The proto factory comes first, so BaseMessage subclasses are resolved by it before the
    // second factory is asked.
    factories[0] = ProtoMessageInfoFactory.INSTANCE;
    MessageInfoSource factory;
    try {
      // Any failure here is caught, whether the class is missing, the method is missing or invoke
      // throws. The registry then uses fallbackFactory instead.
      factory = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
          .getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      factory = fallbackFactory;
    }
    factories[1] = factory;
    this.messageInfoRegistry = new MessageInfoRegistry(factories);
  }

}
