// Stand-in for authlib's GameProfile.
package com.mojang.authlib;
/**
 * No UUID, unlike authlib's profile.
 */
public record GameProfile(String name) {}
