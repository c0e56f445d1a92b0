// Stand-in for Minecraft's RegistryFriendlyByteBuf, over a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
public record RegistryFriendlyByteBuf(ByteBuf buf) {}
