/*
 * Keeps an in-memory gallery of up to 27 PNG photos stored under a "minephone/gallery" folder,
 * each wrapped in a registered dynamic texture so it can be drawn. The list is filled lazily from
 * disk by ensureLoaded on first use, newest file first. New captures are written to disk, read
 * back through the same loader and put at the front. Delete and reload release textures before
 * dropping entries, and all of these methods share the static list and its loaded flag.
 */
package net.mcreator.themangonewadventmod.client.phone;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public final class MinePhoneGalleryManager {
    /**
     * Cap on both the loaded list and the disk scan; with 30 PNGs on disk only the 27 newest are
     * loaded.
     */
    public static final int MAX_PHOTOS = 27;

    private static final List<Photo> PHOTOS = new ArrayList<>();
    private static boolean loaded = false;

    private MinePhoneGalleryManager() {
    }

    /**
     * Read-only view, so callers must use delete or reload to change the gallery.
     */
    public static List<Photo> photos() {
        ensureLoaded();
        return Collections.unmodifiableList(PHOTOS);
    }

    public static int size() {
        ensureLoaded();
        return PHOTOS.size();
    }

    public static boolean isFull() {
        return size() >= MAX_PHOTOS;
    }

    /**
     * Returns null when the gallery is full or when any step throws. A file that is saved but
     * fails to load is left on disk yet not added to the list.
     */
    public static Photo captureCurrentFrame() {
        ensureLoaded();
        if (PHOTOS.size() >= MAX_PHOTOS) return null;

        Minecraft mc = Minecraft.m_91087_();
        try {
            Path dir = getDirectory();
            Files.createDirectories(dir);
            // Millisecond timestamp keeps successive names distinct and lets names sort by capture
            // time.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date());
            Path target = dir.resolve("photo_" + timestamp + ".png");

            RenderTarget render_target = mc.m_91385_();
            // Image size comes from the render target's f_83915_ and f_83916_ fields, so the photo
            // matches the current framebuffer size.
            NativeImage image = new NativeImage(render_target.f_83915_, render_target.f_83916_, false);
            try {
                RenderSystem.bindTexture(render_target.m_83975_());
                image.m_85045_(0, true);
                image.m_85122_();
                image.m_85056_(target.toFile());
            } finally {
                image.close();
            }

            Photo loaded_photo = loadPhoto(target);
            if (loaded_photo != null) {
                // Index 0 keeps the list newest-first, matching the order ensureLoaded builds.
                PHOTOS.add(0, loaded_photo);
            }
            return loaded_photo;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * File deletion errors are only printed; the texture is still released and the entry removed.
     * Removal uses record equality over all four components.
     */
    public static void delete(Photo photo) {
        if (photo == null) return;
        Minecraft mc = Minecraft.m_91087_();
        try {
            Files.deleteIfExists(photo.path());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            mc.m_91097_().m_118513_(photo.texture());
        } catch (Exception ignored) {
        }

        PHOTOS.remove(photo);
    }

    /**
     * Textures are released before clearing so reloaded entries don't leave the old ones
     * registered.
     */
    public static void reload() {
        Minecraft mc = Minecraft.m_91087_();
        for (Photo photo : PHOTOS) {
            try {
                mc.m_91097_().m_118513_(photo.texture());
            } catch (Exception ignored) {
            }
        }
        PHOTOS.clear();
        loaded = false;
        ensureLoaded();
    }

    private static void ensureLoaded() {
        if (loaded) return;
        // The flag is set before scanning, so a failing scan is not retried on every call;
        // whatever loaded before the failure is kept.
        loaded = true;
        PHOTOS.clear();

        try {
            Path dir = getDirectory();
            Files.createDirectories(dir);
            try (Stream<Path> stream = Files.list(dir)) {
                stream
                    .filter(path -> path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".png"))
                    .sorted(Comparator.comparingLong(MinePhoneGalleryManager::getLastModified).reversed())
                    .limit(MAX_PHOTOS)
                    .forEach(path -> {
                        Photo photo = loadPhoto(path);
                        if (photo != null) PHOTOS.add(photo);
                    });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null on any read or decode error. Width and height are read before the image is
     * handed to the texture.
     */
    private static Photo loadPhoto(Path path) {
        try {
            NativeImage image;
            try (InputStream stream = Files.newInputStream(path)) {
                image = NativeImage.m_85058_(stream);
            }

            int width = image.m_84982_();
            int height = image.m_85084_();
            DynamicTexture texture = new DynamicTexture(image);
            ResourceLocation resource = Minecraft.m_91087_().m_91097_().m_118490_("minephone_photo", texture);
            texture.m_117985_();
            return new Photo(path, resource, width, height);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static long getLastModified(Path path) {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (Exception exception) {
            return 0L;
        }
    }

    private static Path getDirectory() {
        return Minecraft.m_91087_().f_91069_.toPath().resolve("minephone").resolve("gallery");
    }

    /**
     * Equality covers path, texture id and size, which delete relies on.
     */
    public record Photo(Path path, ResourceLocation texture, int width, int height) {
    }
}
