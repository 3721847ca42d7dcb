/*
 * Draws a phone-shaped overlay in the middle of the game window and runs a small app system inside
 * it: a lock screen opened by dragging up, a two-page home grid, app views for camera, music,
 * gallery and others, and a recents carousel. Every rectangle is derived on demand from the window
 * size through getPhoneScale, getScreenRect and getContentRect, so drawing and hit-testing always
 * use the same geometry. The press, drag and release handlers start and finish gestures by setting
 * flag fields, and the tick override advances the timed animations, camera zoom, gallery
 * long-press and movement keys. The drawing override copies the main render target into a private
 * framebuffer on each call so camera, maps and recents previews can show the world behind the
 * phone, and it draws the frame texture last, over everything. Photos and music live in the two
 * manager classes, which this screen only calls.
 */
package net.mcreator.themangonewadventmod.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.mcreator.themangonewadventmod.client.phone.MinePhoneGalleryManager;
import net.mcreator.themangonewadventmod.client.phone.MinePhoneMusicManager;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

public class MinePhoneScreen extends Screen {
	/**
	 * Namespace for every texture built by phoneTexture, including the app icons in PhoneApp.
	 */
	private static final String MODID = "the_mango_new_advent_mod";

	private static final ResourceLocation PHONE_BASE = phoneTexture("phone_base.png");
	/**
	 * Not drawn directly: ensurePhoneFrameTexture reads it only as a mask for where the frame
	 * image becomes transparent.
	 */
	private static final ResourceLocation PHONE_SCREEN_MASK = phoneTexture("phone_background.png");
	private static final ResourceLocation HOME_BUTTON = phoneTexture("home_button.png");
	private static final ResourceLocation BACK_BUTTON = phoneTexture("back_button.png");
	private static final ResourceLocation RECENTS_BUTTON = phoneTexture("recently_run_apps_button.png");
	/**
	 * This and the two camera button textures may be missing; init records whether each exists,
	 * and the drawing code paints plain rectangles when one does not.
	 */
	private static final ResourceLocation DELETE_BUTTON = phoneTexture("delete_button.png");
	private static final ResourceLocation CAMERA_BUTTON = phoneTexture("camera_button.png");
	private static final ResourceLocation CAMERA_BUTTON_PUSHED = phoneTexture("camera_button_pushed.png");
	private static final ResourceLocation MUSIC_PLAY_BUTTON = phoneTexture("music_play_button.png");
	private static final ResourceLocation MUSIC_PAUSE_BUTTON = phoneTexture("music_stop_button.png");
	private static final ResourceLocation PREVIOUS_SONG_BUTTON = phoneTexture("previous_song_button.png");
	private static final ResourceLocation NEXT_SONG_BUTTON = phoneTexture("next_song_button.png");
	private static final ResourceLocation MUSIC_REPEAT_BUTTON = phoneTexture("music_repeat_button.png");

	/**
	 * Shared by the background behind lock, home and recents, the weather app and the weather
	 * recents preview.
	 */
	private static final CubeMap VANILLA_PANORAMA = new CubeMap(new ResourceLocation("minecraft", "textures/gui/title/background/panorama"));
	/**
	 * Static, so the list outlives one screen instance and is still filled the next time the phone
	 * opens. Index 0 is the most recently opened app, and startOpenApp removes an app before
	 * inserting it at the front, so each app appears at most once.
	 */
	private static final List<PhoneApp> RECENTS = new ArrayList<>();
	/**
	 * Static and set once by ensurePhoneFrameTexture; while it stays null, renderPhoneFrame falls
	 * back to PHONE_BASE.
	 */
	private static ResourceLocation runtimePhoneFrame;

	/**
	 * Durations compared against differences of Util.m_137550_(), which every animation, status
	 * timeout and long-press check in this class reads as its clock.
	 */
	private static final long PHONE_OPEN_TIME = 240L;
	private static final long PHONE_CLOSE_TIME = 180L;
	private static final long APP_ANIMATION_TIME = 250L;
	private static final long UNLOCK_TIME = 200L;
	private static final long HOME_SNAP_TIME = 180L;
	private static final long GALLERY_LONG_PRESS_TIME = 450L;
	/**
	 * Left and right margin of the music controls inside the content rectangle; the four music
	 * buttons are separated by MUSIC_BUTTON_GAP.
	 */
	private static final int MUSIC_SIDE_MARGIN = 5;
	private static final int MUSIC_BUTTON_GAP = 2;

	private final PanoramaRenderer panoramaRenderer = new PanoramaRenderer(VANILLA_PANORAMA);

	/**
	 * Which view is drawn and receives input. While unlocking is true the view stays LOCK until
	 * updateAnimations switches it to HOME.
	 */
	private PhoneView view = PhoneView.LOCK;
	private PhoneApp currentApp;
	/**
	 * animationApp, appAnimationTarget and appAnimationStarted are filled together by startOpenApp
	 * or startCloseApp and cleared together when updateAnimations finishes the animation.
	 */
	private PhoneApp animationApp;
	private AppAnimation appAnimation = AppAnimation.NONE;
	/**
	 * Icon or card rectangle the opening animation grows from, or the home icon a closing
	 * animation shrinks into.
	 */
	private Rect appAnimationTarget;
	private long appAnimationStarted;
	private long phoneOpenedAt;
	private long phoneClosingAt;
	private boolean phoneClosing;
	private int homePage;

	/**
	 * Lock gesture: lockOffset is the drag distance, clamped to zero or below so the lock screen
	 * only moves up.
	 */
	private boolean lockDragging;
	private double lockStartY;
	private float lockOffset;
	private boolean unlocking;
	/**
	 * Offset at release, so the unlock slide continues from where the finger left the screen
	 * instead of jumping.
	 */
	private float unlockStartOffset;
	private long unlockStarted;

	/**
	 * Home paging gesture: homeOffset shifts both pages sideways and is eased back to zero by the
	 * snap fields.
	 */
	private boolean homeDragging;
	private double homeStartX;
	private double homeStartY;
	private float homeOffset;
	private boolean homeSnapping;
	private float homeSnapFrom;
	private long homeSnapStarted;

	/**
	 * Recents gesture: recentX pages between cards, recentY lifts the centred card to dismiss it.
	 */
	private boolean recentDragging;
	private double recentStartX;
	private double recentStartY;
	private float recentX;
	private float recentY;
	private int recentIndex;

	/**
	 * Pixels the gallery grid is scrolled; kept between zero and getGalleryMaxScroll.
	 */
	private int galleryScroll;
	private MinePhoneGalleryManager.Photo selectedPhoto;
	private boolean gallerySelectionMode;
	private final Set<MinePhoneGalleryManager.Photo> gallerySelected = new LinkedHashSet<>();
	/**
	 * A photo pressed in the normal grid, waiting for release (open) or for the long-press time
	 * (selection mode).
	 */
	private MinePhoneGalleryManager.Photo galleryPressPhoto;
	private long galleryPressStarted;
	private double galleryPressStartX;
	private double galleryPressStartY;
	private boolean galleryPressMoved;

	/**
	 * Set by the shutter release and consumed at the top of the next draw call, where the capture
	 * runs.
	 */
	private boolean captureRequested;
	private boolean shutterPressed;
	private boolean zoomHolding;
	private long zoomStarted;
	/**
	 * Zoom at the moment the hold started, so a new hold keeps growing from the current level
	 * instead of from zero.
	 */
	private float zoomStartAmount;
	private float zoomAmount;
	private String statusText = "";
	/**
	 * Status text is shown while the clock is below this value; setStatus puts it 1600 ahead.
	 */
	private long statusUntil;

	private EditBox musicUrlBox;
	private boolean musicVolumeDragging;

	/**
	 * Results of the texture existence checks done once in init, so drawing does not query the
	 * resource manager each call.
	 */
	private boolean hasCameraButton;
	private boolean hasCameraButtonPushed;
	private boolean hasDeleteButton;
	/**
	 * OpenGL names and size of the private copy of the main render target; -1 means nothing is
	 * allocated, and worldCopyReady tells whether the framebuffer passed its completeness check.
	 */
	private int worldCopyFbo = -1;
	private int worldCopyTexture = -1;
	private int worldCopyWidth = -1;
	private int worldCopyHeight = -1;
	private boolean worldCopyReady;

	public MinePhoneScreen() {
		super(Component.m_237113_("MinePhone"));
	}

	/**
	 * Builds a location under the phone texture folder of this mod's namespace.
	 */
	private static ResourceLocation phoneTexture(String name) {
		return new ResourceLocation(MODID, "textures/gui/mine_phone/" + name);
	}

	/**
	 * Puts every view, gesture and app field back to the opened-phone state, starting on the lock
	 * screen, and restarts the slide-in animation by recording the open time. It also probes
	 * optional textures, prepares the frame texture, creates the hidden music URL box at the
	 * position renderMusic later reassigns each draw, and calls into both managers before any
	 * drawing.
	 */
	@Override
	protected void m_7856_() {
		this.phoneOpenedAt = Util.m_137550_();
		this.phoneClosing = false;
		this.view = PhoneView.LOCK;
		this.currentApp = null;
		this.animationApp = null;
		this.appAnimation = AppAnimation.NONE;
		this.homePage = 0;
		this.homeOffset = 0.0F;
		this.lockOffset = 0.0F;
		this.galleryScroll = 0;
		this.selectedPhoto = null;
		this.gallerySelectionMode = false;
		this.gallerySelected.clear();
		this.resetGalleryPress();
		this.captureRequested = false;
		this.shutterPressed = false;
		this.zoomHolding = false;
		this.zoomAmount = 0.0F;
		this.musicVolumeDragging = false;
		this.hasCameraButton = this.resourceExists(CAMERA_BUTTON);
		this.hasCameraButtonPushed = this.resourceExists(CAMERA_BUTTON_PUSHED);
		this.hasDeleteButton = this.resourceExists(DELETE_BUTTON);
		this.ensurePhoneFrameTexture();
		MinePhoneGalleryManager.photos();
		MinePhoneMusicManager.init();
		int scale = this.getPhoneScale();
		Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
		Rect content = this.getContentRect(screen, scale);
		int musicControlWidth = this.getMusicControlWidth(content);
		this.musicUrlBox = new EditBox(this.f_96547_, content.centerX() - musicControlWidth / 2, content.y + 31, musicControlWidth, 13, Component.m_237113_("YouTube URL"));
		// The URL box accepts at most 256 characters.
		this.musicUrlBox.m_94199_(256);
		this.musicUrlBox.m_257771_(Component.m_237113_("YouTube URL"));
		// Starts hidden; the drawing override shows it only while the music app is open and no app
		// animation runs.
		this.musicUrlBox.m_94194_(false);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	/**
	 * Resizing runs the base class resize, which leads back into the init override and resets
	 * everything. The persistent state is therefore saved into locals first and written back
	 * afterwards, while gestures and animations in progress are dropped because their stored
	 * coordinates belong to the old layout.
	 */
	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		PhoneView view = this.view;
		PhoneApp currentApp = this.currentApp;
		int homePage = this.homePage;
		int recentIndex = this.recentIndex;
		int galleryScroll = this.galleryScroll;
		MinePhoneGalleryManager.Photo selectedPhoto = this.selectedPhoto;
		boolean gallerySelectionMode = this.gallerySelectionMode;
		// Copied because the init path clears the live set.
		Set<MinePhoneGalleryManager.Photo> gallerySelected = new LinkedHashSet<>(this.gallerySelected);
		float zoomAmount = this.zoomAmount;
		String statusText = this.statusText;
		long statusUntil = this.statusUntil;
		long phoneOpenedAt = this.phoneOpenedAt;
		String musicUrl = this.musicUrlBox == null ? "" : this.musicUrlBox.m_94155_();
		boolean musicFocused = this.musicUrlBox != null && this.musicUrlBox.m_93696_();

		super.m_6574_(minecraft, width, height);

		this.view = view;
		this.currentApp = currentApp;
		// Only pages 0 and 1 exist; the recents index is also clamped since the static list may
		// have shrunk.
		this.homePage = Mth.m_14045_(homePage, 0, 1);
		this.recentIndex = Mth.m_14045_(recentIndex, 0, Math.max(0, RECENTS.size() - 1));
		this.galleryScroll = galleryScroll;
		this.selectedPhoto = selectedPhoto;
		this.gallerySelectionMode = gallerySelectionMode;
		this.gallerySelected.clear();
		this.gallerySelected.addAll(gallerySelected);
		this.zoomAmount = zoomAmount;
		this.statusText = statusText;
		this.statusUntil = statusUntil;
		this.phoneOpenedAt = phoneOpenedAt;
		this.animationApp = null;
		this.appAnimation = AppAnimation.NONE;
		this.appAnimationTarget = null;
		this.unlocking = false;
		this.lockDragging = false;
		this.homeDragging = false;
		this.homeSnapping = false;
		this.recentDragging = false;
		this.recentX = 0.0F;
		this.recentY = 0.0F;
		this.musicVolumeDragging = false;
		this.resetGalleryPress();

		// The init path built a fresh, empty URL box, so its text and focus are restored here and
		// its visibility recomputed from the restored view.
		if (this.musicUrlBox != null) {
			this.musicUrlBox.m_94144_(musicUrl);
			this.musicUrlBox.m_93692_(musicFocused);
			this.musicUrlBox.m_94194_(this.view == PhoneView.APP && this.currentApp == PhoneApp.MUSIC);
		}
	}

	/**
	 * Runs the music manager, then finishes timed animations, then mirrors movement keys, grows
	 * the camera zoom and checks the gallery long-press. Each step reads the clock itself, so
	 * their order only matters within one call.
	 */
	@Override
	public void m_86600_() {
		super.m_86600_();
		MinePhoneMusicManager.tick();
		this.updateAnimations();
		this.updatePhoneMovement();
		this.updateZoom();
		this.updateGalleryLongPress();
	}

	/**
	 * Performs a pending capture, refreshes the world copy, then draws in layers: background
	 * panorama, the active view, the app animation overlay, the navigation bar and finally the
	 * phone frame. Later layers cover earlier ones.
	 */
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The capture requested by a shutter release runs here, before the phone draws anything in
		// this call, and is skipped if the user has left the camera in between.
		if (this.captureRequested && this.view == PhoneView.APP && this.currentApp == PhoneApp.CAMERA) {
			this.captureRequested = false;
			if (MinePhoneGalleryManager.isFull()) {
				this.setStatus("Gallery Full");
			} else {
				MinePhoneGalleryManager.Photo photo = MinePhoneGalleryManager.captureCurrentFrame();
				if (photo != null) {
					this.setStatus("Photo Saved");
				} else {
					this.setStatus("Capture Failed");
				}
			}
		}

		// Refreshed on every call, so camera, maps and recents previews show the current world.
		this.captureWorldFrame();
		if (this.musicUrlBox != null) {
			// Visible only while the music app is fully open, so the box is hidden during the grow
			// or shrink animation.
			this.musicUrlBox.m_94194_(this.view == PhoneView.APP && this.currentApp == PhoneApp.MUSIC && this.appAnimation == AppAnimation.NONE);
		}

		int scale = this.getPhoneScale();
		int phoneX = this.getPhoneX(scale);
		int phoneY = this.getPhoneY(scale);
		Rect screen = this.getScreenRect(phoneX, phoneY, scale);
		Rect content = this.getContentRect(screen, scale);

		// Apps paint their own backgrounds, so the panorama is needed only behind lock, home and
		// recents, and during the unlock slide.
		if (this.view == PhoneView.LOCK || this.view == PhoneView.HOME || this.view == PhoneView.RECENTS || this.unlocking) {
			this.renderMovingPanorama(graphics, screen, partialTick);
		}

		// During unlock the home grid is drawn first and the lock screen above it, sliding up out
		// of the way.
		if (this.unlocking) {
			this.renderHome(graphics, content, scale, mouseX, mouseY);
			this.renderLock(graphics, screen, this.getUnlockOffset());
		} else {
			switch (this.view) {
			case LOCK:
				this.renderLock(graphics, screen, Math.round(this.lockOffset));
				break;
			case HOME:
				this.renderHome(graphics, content, scale, mouseX, mouseY);
				break;
			case APP:
				this.renderApp(graphics, content, scale, mouseX, mouseY, partialTick);
				break;
			case RECENTS:
				this.renderRecents(graphics, content, scale, mouseX, mouseY, partialTick);
				break;
			}
		}

		// The animation card is drawn over the view at a higher z, see renderAppAnimation.
		if (this.appAnimation != AppAnimation.NONE) {
			this.renderAppAnimation(graphics, content);
		}
		// Lock screen and unlock slide have no navigation buttons; handleNavigation is likewise
		// skipped on LOCK.
		if (this.view != PhoneView.LOCK && !this.unlocking) {
			this.renderNavigation(graphics, screen, scale);
		}
		// Drawn last so its opaque border covers anything that spilled outside the screen, while
		// its transparent screen hole lets the content show through.
		this.renderPhoneFrame(graphics, phoneX, phoneY, scale);
	}

	/**
	 * Scissor-clips the panorama to the given area; the shader color is reset afterwards so later
	 * draws are not tinted.
	 */
	private void renderMovingPanorama(GuiGraphics graphics, Rect area, float partialTick) {
		graphics.m_280588_(area.x, area.y, area.right(), area.bottom());
		this.panoramaRenderer.m_110003_(partialTick, 1.0F);
		graphics.m_280618_();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The frame texture is 64 by 64 and drawn at 64 times scale, so at scale 3 the phone covers
	 * 192 by 192 GUI pixels.
	 */
	private void renderPhoneFrame(GuiGraphics graphics, int phoneX, int phoneY, int scale) {
		ResourceLocation texture = runtimePhoneFrame != null ? runtimePhoneFrame : PHONE_BASE;
		blit(graphics, texture, phoneX, phoneY, 64 * scale, 64 * scale, 64, 64);
	}

	/**
	 * Everything on the lock screen is drawn relative to y = screen.y + offset; a negative offset
	 * from a drag or the unlock slide moves the whole layer up while the scissor hides what leaves
	 * the screen.
	 */
	private void renderLock(GuiGraphics graphics, Rect screen, int offset) {
		graphics.m_280588_(screen.x, screen.y, screen.right(), screen.bottom());
		int y = screen.y + offset;
		graphics.m_280509_(screen.x, y, screen.right(), y + screen.h, 0x22000000);
		LocalDateTime now = LocalDateTime.now();
		String time = now.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH));
		String date = now.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.ENGLISH));
		this.drawScaledCenteredString(graphics, time, screen.centerX(), y + 34, 0xFFFFFFFF, 1.0F);
		this.drawScaledCenteredString(graphics, date, screen.centerX(), y + 53, 0xFFE4E4E4, 0.70F);
		this.drawScaledCenteredString(graphics, "^", screen.centerX(), y + screen.h - 43, 0xFFFFFFFF, 0.90F);
		this.drawScaledCenteredString(graphics, "Swipe Up", screen.centerX(), y + screen.h - 27, 0xFFFFFFFF, 0.62F);
		graphics.m_280618_();
	}

	/**
	 * Draws both pages side by side. Each page is shifted by (page - homePage) * content.w plus
	 * the drag offset, so with homePage 1 and no drag, page 0 sits one full width to the left and
	 * is clipped away.
	 */
	private void renderHome(GuiGraphics graphics, Rect content, int scale, int mouseX, int mouseY) {
		graphics.m_280588_(content.x, content.y, content.right(), content.bottom());
		for (int page = 0; page < 2; page++) {
			int pageOffset = (page - this.homePage) * content.w + Math.round(this.homeOffset);
			for (PhoneApp app : PhoneApp.values()) {
				if (app.page != page) {
					continue;
				}
				Rect icon = this.getHomeIconRect(app, content, scale, pageOffset);
				// Hover highlight covers the icon and the label under it, and is suppressed while
				// a drag is moving the pages.
				if (!this.homeDragging && icon.expand(3, 15).contains(mouseX, mouseY)) {
					graphics.m_280509_(icon.x - 3, icon.y - 3, icon.right() + 3, icon.bottom() + 19, 0x30000000);
				}
				blit(graphics, app.icon, icon.x, icon.y, icon.w, icon.h, 16, 16);
				this.drawScaledCenteredString(graphics, app.displayName, icon.centerX(), icon.bottom() + 9, 0xFFFFFFFF, 0.46F);
			}
		}
		// Two page indicator dots; the one matching homePage is white.
		int dotY = content.bottom() - 13;
		int dotCenter = content.centerX();
		graphics.m_280509_(dotCenter - 7, dotY, dotCenter - 4, dotY + 3, this.homePage == 0 ? 0xFFFFFFFF : 0xFF777777);
		graphics.m_280509_(dotCenter + 4, dotY, dotCenter + 7, dotY + 3, this.homePage == 1 ? 0xFFFFFFFF : 0xFF777777);
		graphics.m_280618_();
	}

	/**
	 * Clips every app to the content rectangle so nothing draws over the navigation bar.
	 */
	private void renderApp(GuiGraphics graphics, Rect content, int scale, int mouseX, int mouseY, float partialTick) {
		if (this.currentApp == null) {
			return;
		}
		graphics.m_280588_(content.x, content.y, content.right(), content.bottom());
		switch (this.currentApp) {
		case CAMERA:
			this.renderCamera(graphics, content, scale);
			break;
		case MUSIC:
			this.renderMusic(graphics, content, scale, mouseX, mouseY, partialTick);
			break;
		case CLOCK:
			this.renderClock(graphics, content);
			break;
		case MESSAGES:
			this.renderSimpleApp(graphics, content, "Messages", "No Messages", 0xFFF3F3F3, 0xFF161616);
			break;
		case GALLERY:
			this.renderGallery(graphics, content, scale, mouseX, mouseY);
			break;
		case MAPS:
			this.renderMaps(graphics, content);
			break;
		case WEATHER:
			this.renderWeather(graphics, content, partialTick);
			break;
		case MCDONALDS:
			this.renderMcDonalds(graphics, content);
			break;
		}
		graphics.m_280618_();
	}

	/**
	 * zoomAmount runs from 0 to 1 and maps to 1x through 4x, for example 0.5 gives 2.5x. If the
	 * world copy is not ready a dark fill stands in for the viewfinder.
	 */
	private void renderCamera(GuiGraphics graphics, Rect area, int scale) {
		float zoom = 1.0F + this.zoomAmount * 3.0F;
		if (!this.renderWorldCopy(graphics, area, zoom)) {
			graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF101010);
		}

		graphics.m_280509_(area.x, area.y, area.right(), area.y + 31, 0x70000000);
		this.drawScaledCenteredString(graphics, "Camera", area.centerX(), area.y + 20, 0xFFFFFFFF, 0.66F);

		// Crosshair placed 8 pixels above the content centre.
		int crossX = area.centerX();
		int crossY = area.centerY() - 8;
		graphics.m_280509_(crossX - 5, crossY, crossX + 6, crossY + 1, 0xAAFFFFFF);
		graphics.m_280509_(crossX, crossY - 5, crossX + 1, crossY + 6, 0xAAFFFFFF);

		this.drawScaledString(graphics, String.format(Locale.ENGLISH, "%.1fx", zoom), area.x + 5, area.y + 35, 0xFFFFFFFF, 0.56F);

		Rect shutter = this.getShutterRect(area, scale);
		// The pushed texture is only used when it exists; otherwise the normal texture or, without
		// that, the drawn fallback.
		if (this.shutterPressed && this.hasCameraButtonPushed) {
			blit(graphics, CAMERA_BUTTON_PUSHED, shutter.x, shutter.y, shutter.w, shutter.h, 16, 16);
		} else if (this.hasCameraButton) {
			blit(graphics, CAMERA_BUTTON, shutter.x, shutter.y, shutter.w, shutter.h, 16, 16);
		} else {
			this.renderFallbackShutter(graphics, shutter, this.shutterPressed);
		}

		// Status sits 13 pixels above the shutter and disappears once the clock passes
		// statusUntil.
		if (Util.m_137550_() < this.statusUntil) {
			this.drawScaledCenteredString(graphics, this.statusText, area.centerX(), shutter.y - 13, 0xFFFFFFFF, 0.54F);
		}
	}

	private void renderFallbackShutter(GuiGraphics graphics, Rect shutter, boolean pressed) {
		graphics.m_280509_(shutter.x, shutter.y, shutter.right(), shutter.bottom(), pressed ? 0xFFAAAAAA : 0xFFFFFFFF);
		graphics.m_280509_(shutter.x + 3, shutter.y + 3, shutter.right() - 3, shutter.bottom() - 3, 0xFF111111);
	}

	private void renderMaps(GuiGraphics graphics, Rect area) {
		if (!this.renderWorldCopy(graphics, area, 1.0F)) {
			graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF20252A);
		}
		graphics.m_280509_(area.x, area.y, area.right(), area.y + 33, 0x75000000);
		this.drawScaledCenteredString(graphics, "Maps", area.centerX(), area.y + 20, 0xFFFFFFFF, 0.66F);

		// Without a client or player there are no coordinates, so only the map background and
		// title are drawn.
		if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
			return;
		}
		// Block coordinates of the player, drawn in a box along the bottom of the content area.
		int x = this.f_96541_.f_91074_.m_146903_();
		int y = this.f_96541_.f_91074_.m_146904_();
		int z = this.f_96541_.f_91074_.m_146907_();
		int boxTop = area.bottom() - 48;
		graphics.m_280509_(area.x + 4, boxTop, area.right() - 4, area.bottom() - 4, 0x9A000000);
		this.drawScaledCenteredString(graphics, "X: " + x, area.centerX(), boxTop + 6, 0xFFFFFFFF, 0.54F);
		this.drawScaledCenteredString(graphics, "Y: " + y, area.centerX(), boxTop + 18, 0xFFFFFFFF, 0.54F);
		this.drawScaledCenteredString(graphics, "Z: " + z, area.centerX(), boxTop + 30, 0xFFFFFFFF, 0.54F);
	}

	/**
	 * Layout from top to bottom: title, URL box, track info, backend status, volume bar, then the
	 * four buttons along the bottom.
	 */
	private void renderMusic(GuiGraphics graphics, Rect area, int scale, int mouseX, int mouseY, float partialTick) {
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF151515);
		this.drawScaledCenteredString(graphics, "Music", area.centerX(), area.y + 12, 0xFFFFFFFF, 0.66F);

		int controlWidth = this.getMusicControlWidth(area);
		// The box is moved to the current content rectangle each draw, since the phone slides
		// while opening and the window can resize.
		if (this.musicUrlBox != null) {
			this.musicUrlBox.m_252865_(area.centerX() - controlWidth / 2);
			this.musicUrlBox.m_253211_(area.y + 31);
			this.musicUrlBox.m_88315_(graphics, mouseX, mouseY, partialTick);
		}

		MinePhoneMusicManager.Track current = MinePhoneMusicManager.getCurrentTrack();
		// The delete button is drawn only when a current track exists, matching handleMusicClick,
		// which tests it only when tracks exist.
		if (current != null) {
			Rect delete = this.getDeleteRect(area, scale);
			this.renderDeleteButton(graphics, delete);
		}

		if (current == null) {
			this.drawScaledCenteredString(graphics, "No Track", area.centerX(), area.y + 61, 0xFFBBBBBB, 0.55F);
		} else {
			// Titles and authors are cut to the content width minus 8, with fitMusicText adding an
			// ellipsis.
			String title = this.fitMusicText(current.title(), area.w - 8, 0.50F);
			String author = this.fitMusicText(current.authorName(), area.w - 8, 0.40F);
			this.drawScaledCenteredString(graphics, "Now Playing", area.centerX(), area.y + 52, 0xFF999999, 0.40F);
			this.drawScaledCenteredString(graphics, title, area.centerX(), area.y + 65, 0xFFFFFFFF, 0.50F);
			if (!author.isBlank()) {
				this.drawScaledCenteredString(graphics, author, area.centerX(), area.y + 77, 0xFFBBBBBB, 0.40F);
			}
			String time = this.formatMusicTime(MinePhoneMusicManager.getPositionMs()) + " / " + this.formatMusicTime(MinePhoneMusicManager.getDurationMs());
			this.drawScaledCenteredString(graphics, time, area.centerX(), area.y + 89, 0xFF8F8F8F, 0.36F);
			// Track number is shown 1-based.
			this.drawScaledCenteredString(graphics, (MinePhoneMusicManager.getCurrentIndex() + 1) + " / " + MinePhoneMusicManager.getTrackCount(), area.centerX(), area.y + 98, 0xFF777777, 0.32F);
		}

		String backend = MinePhoneMusicManager.getBackendStatus();
		// The backend text is shown only when it is not one of the three normal states.
		if (!"Ready".equals(backend) && !"Playing".equals(backend) && !"Paused".equals(backend)) {
			this.drawScaledCenteredString(graphics, this.fitMusicText(backend, area.w - 8, 0.38F), area.centerX(), area.y + 108, 0xFFFFB8B8, 0.38F);
		}

		this.renderMusicVolume(graphics, area);

		Rect previous = this.getMusicButtonRect(area, 0);
		Rect play = this.getMusicButtonRect(area, 1);
		Rect next = this.getMusicButtonRect(area, 2);
		Rect repeat = this.getMusicButtonRect(area, 3);
		blit(graphics, PREVIOUS_SONG_BUTTON, previous.x, previous.y, previous.w, previous.h, 16, 16);
		ResourceLocation playTexture = MinePhoneMusicManager.isPlaying() ? MUSIC_PAUSE_BUTTON : MUSIC_PLAY_BUTTON;
		blit(graphics, playTexture, play.x, play.y, play.w, play.h, 16, 16);
		blit(graphics, NEXT_SONG_BUTTON, next.x, next.y, next.w, next.h, 16, 16);
		blit(graphics, MUSIC_REPEAT_BUTTON, repeat.x, repeat.y, repeat.w, repeat.h, 16, 16);
		if (MinePhoneMusicManager.isRepeat()) {
			this.drawWhiteBorder(graphics, repeat);
		}
		if (Util.m_137550_() < this.statusUntil) {
			// Music status is drawn 23 pixels above the volume bar, clear of the volume label 10
			// pixels above it.
			this.drawScaledCenteredString(graphics, this.statusText, area.centerX(), this.getMusicVolumeBarRect(area).y - 23, 0xFFFFFFFF, 0.44F);
		}
	}

	/**
	 * Three modes: a single selected photo filling the area, a selection grid with a delete
	 * button, or the normal grid with a count. The grid starts 57 pixels below the top in all grid
	 * code.
	 */
	private void renderGallery(GuiGraphics graphics, Rect area, int scale, int mouseX, int mouseY) {
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF101010);
		List<MinePhoneGalleryManager.Photo> photos = MinePhoneGalleryManager.photos();
		int headerY = area.y + 25;
		int gridTop = area.y + 57;

		// Opening a photo happens on release in the mouse-release handler; this view ends via the
		// delete button or back.
		if (this.selectedPhoto != null) {
			this.drawScaledCenteredString(graphics, "Gallery", area.centerX(), headerY, 0xFFFFFFFF, 0.62F);
			Rect delete = this.getDeleteRect(area, scale);
			this.renderDeleteButton(graphics, delete);
			Rect image = new Rect(area.x + 4, gridTop, area.w - 8, Math.max(1, area.bottom() - gridTop - 4));
			this.drawPhoto(graphics, this.selectedPhoto, image);
			return;
		}

		if (this.gallerySelectionMode) {
			this.drawScaledString(graphics, this.gallerySelected.size() + " Selected", area.x + 5, headerY, 0xFFFFFFFF, 0.50F);
			Rect delete = this.getDeleteRect(area, scale);
			this.renderDeleteButton(graphics, delete);
		} else {
			this.drawScaledString(graphics, "Gallery", area.x + 5, headerY, 0xFFFFFFFF, 0.56F);
			// Count is shown against 27.
			String count = photos.size() + " / 27";
			this.drawScaledRightString(graphics, count, area.right() - 5, headerY, 0xFFCCCCCC, 0.44F);
		}

		if (photos.isEmpty()) {
			this.drawScaledCenteredString(graphics, "No Photos", area.centerX(), area.centerY() + 12, 0xFFBBBBBB, 0.60F);
			return;
		}

		// Three columns with 3-pixel gaps; for a content width of 84 each cell is 28 wide,
		// thumbnails 25 by 25, and rows 28 apart. The height never goes below 18.
		int cellWidth = area.w / 3;
		int thumbnailWidth = cellWidth - 3;
		int thumbnailHeight = Math.max(18, thumbnailWidth);
		int rowHeight = thumbnailHeight + 3;
		for (int i = 0; i < photos.size(); i++) {
			MinePhoneGalleryManager.Photo photo = photos.get(i);
			int column = i % 3;
			int row = i / 3;
			int x = area.x + column * cellWidth + 1;
			int y = gridTop + row * rowHeight - this.galleryScroll;
			Rect thumbnail = new Rect(x, y, thumbnailWidth, thumbnailHeight);
			// Thumbnails fully above the grid top or below the area are skipped; partly visible
			// ones are clipped by the scissor set in renderApp.
			if (thumbnail.bottom() < gridTop || thumbnail.y > area.bottom()) {
				continue;
			}
			this.drawPhoto(graphics, photo, thumbnail);
			// Selected photos get a border and a check badge in the top right corner.
			if (this.gallerySelected.contains(photo)) {
				this.drawWhiteBorder(graphics, thumbnail);
				graphics.m_280509_(thumbnail.right() - 12, thumbnail.y + 2, thumbnail.right() - 2, thumbnail.y + 12, 0xC0000000);
				this.drawScaledCenteredString(graphics, "\u2713", thumbnail.right() - 7, thumbnail.y + 3, 0xFFFFFFFF, 0.70F);
			}
			if (thumbnail.contains(mouseX, mouseY)) {
				graphics.m_280509_(thumbnail.x, thumbnail.y, thumbnail.right(), thumbnail.bottom(), 0x25FFFFFF);
			}
		}

		if (Util.m_137550_() < this.statusUntil) {
			this.drawScaledCenteredString(graphics, this.statusText, area.centerX(), area.bottom() - 13, 0xFFFFFFFF, 0.50F);
		}
	}

	/**
	 * Draws the optional delete texture or a red square in its place.
	 */
	private void renderDeleteButton(GuiGraphics graphics, Rect delete) {
		if (this.hasDeleteButton) {
			blit(graphics, DELETE_BUTTON, delete.x, delete.y, delete.w, delete.h, 16, 16);
		} else {
			graphics.m_280509_(delete.x, delete.y, delete.right(), delete.bottom(), 0xFFB02020);
		}
	}

	/**
	 * Draws four one-pixel strips just outside the rectangle, so the border does not cover the
	 * image.
	 */
	private void drawWhiteBorder(GuiGraphics graphics, Rect rect) {
		graphics.m_280509_(rect.x - 1, rect.y - 1, rect.right() + 1, rect.y, 0xFFFFFFFF);
		graphics.m_280509_(rect.x - 1, rect.bottom(), rect.right() + 1, rect.bottom() + 1, 0xFFFFFFFF);
		graphics.m_280509_(rect.x - 1, rect.y, rect.x, rect.bottom(), 0xFFFFFFFF);
		graphics.m_280509_(rect.right(), rect.y, rect.right() + 1, rect.bottom(), 0xFFFFFFFF);
	}

	private void renderClock(GuiGraphics graphics, Rect area) {
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF111111);
		LocalDateTime now = LocalDateTime.now();
		this.drawScaledCenteredString(graphics, "Clock", area.centerX(), area.y + 21, 0xFFFFFFFF, 0.66F);
		this.drawScaledCenteredString(graphics, now.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ENGLISH)), area.centerX(), area.centerY() - 11, 0xFFFFFFFF, 0.82F);
		this.drawScaledCenteredString(graphics, now.format(DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH)), area.centerX(), area.centerY() + 7, 0xFFCCCCCC, 0.58F);
		this.drawScaledCenteredString(graphics, now.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)), area.centerX(), area.centerY() + 20, 0xFFCCCCCC, 0.52F);
	}

	/**
	 * No world means the weather stays Unknown. Thunder is tested before rain, so a storm is
	 * reported as Thunderstorm rather than Rain.
	 */
	private void renderWeather(GuiGraphics graphics, Rect area, float partialTick) {
		this.renderMovingPanorama(graphics, area, partialTick);
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0x28000000);
		String weather = "Unknown";
		if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
			if (this.f_96541_.f_91073_.m_46470_()) {
				weather = "Thunderstorm";
			} else if (this.f_96541_.f_91073_.m_46471_()) {
				weather = "Rain";
			} else {
				weather = "Clear";
			}
		}
		this.drawScaledCenteredString(graphics, "Weather", area.centerX(), area.y + 21, 0xFFFFFFFF, 0.66F);
		this.drawScaledCenteredString(graphics, weather, area.centerX(), area.centerY(), 0xFFFFFFFF, 0.70F);
	}

	/**
	 * Plain app layout: full background, title near the top and one line of text at the centre,
	 * both in the same color.
	 */
	private void renderSimpleApp(GuiGraphics graphics, Rect area, String title, String text, int background, int color) {
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), background);
		this.drawScaledCenteredString(graphics, title, area.centerX(), area.y + 21, color, 0.64F);
		this.drawScaledCenteredString(graphics, text, area.centerX(), area.centerY(), color, 0.60F);
	}

	private void renderMcDonalds(GuiGraphics graphics, Rect area) {
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFFAD1F20);
		this.drawScaledCenteredString(graphics, "McDonald's", area.centerX(), area.y + 21, 0xFFFFFFFF, 0.60F);
		this.drawScaledCenteredString(graphics, "Burger", area.centerX(), area.y + 53, 0xFFFFFFFF, 0.58F);
		this.drawScaledCenteredString(graphics, "Fries", area.centerX(), area.y + 72, 0xFFFFFFFF, 0.58F);
		this.drawScaledCenteredString(graphics, "Apple Pie", area.centerX(), area.y + 91, 0xFFFFFFFF, 0.58F);
		this.drawScaledCenteredString(graphics, "Drink", area.centerX(), area.y + 110, 0xFFFFFFFF, 0.58F);
	}

	/**
	 * Cards are content width minus 22 wide and sit 10 pixels apart; card i is shifted by (i -
	 * recentIndex) card spacings plus the sideways drag, so the card at recentIndex is centred.
	 * Only that card follows the vertical drag.
	 */
	private void renderRecents(GuiGraphics graphics, Rect area, int scale, int mouseX, int mouseY, float partialTick) {
		graphics.m_280588_(area.x, area.y, area.right(), area.bottom());
		graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0x55000000);
		this.drawScaledCenteredString(graphics, "Recent Apps", area.centerX(), area.y + 21, 0xFFFFFFFF, 0.55F);
		if (RECENTS.isEmpty()) {
			this.drawScaledCenteredString(graphics, "No Recent Apps", area.centerX(), area.centerY(), 0xFFFFFFFF, 0.58F);
			graphics.m_280618_();
			return;
		}

		// Clamped again here because RECENTS is static and can shrink between calls.
		this.recentIndex = Mth.m_14045_(this.recentIndex, 0, RECENTS.size() - 1);
		int cardWidth = area.w - 22;
		int cardHeight = area.h - 66;
		int spacing = cardWidth + 10;
		int baseX = area.centerX() - cardWidth / 2;
		int baseY = area.y + 39;
		for (int i = 0; i < RECENTS.size(); i++) {
			int x = baseX + (i - this.recentIndex) * spacing + Math.round(this.recentX);
			int y = baseY;
			if (i == this.recentIndex) {
				y += Math.round(this.recentY);
			}
			Rect card = new Rect(x, y, cardWidth, cardHeight);
			graphics.m_280509_(card.x, card.y, card.right(), card.bottom(), 0xFFF2F2F2);
			PhoneApp app = RECENTS.get(i);
			int iconSize = 16;
			blit(graphics, app.icon, card.centerX() - iconSize / 2, card.y + 6, iconSize, iconSize, 16, 16);
			this.drawScaledCenteredString(graphics, app.displayName, card.centerX(), card.y + 27, 0xFF151515, 0.48F);
			Rect preview = new Rect(card.x + 4, card.y + 39, card.w - 8, card.h - 44);
			this.renderRecentPreview(graphics, app, preview, partialTick);
		}
		Rect closeAll = this.getCloseAllRect(area);
		graphics.m_280509_(closeAll.x, closeAll.y, closeAll.right(), closeAll.bottom(), 0xA0000000);
		this.drawScaledCenteredString(graphics, "Close All", closeAll.centerX(), closeAll.y + 4, 0xFFFFFFFF, 0.50F);
		graphics.m_280618_();
	}

	/**
	 * Preview contents per app: the world copy for camera and maps, the newest photo for the
	 * gallery, the panorama for weather and flat colors for the rest.
	 */
	private void renderRecentPreview(GuiGraphics graphics, PhoneApp app, Rect area, float partialTick) {
		switch (app) {
		case CAMERA:
		case MAPS:
			if (!this.renderWorldCopy(graphics, area, 1.0F)) {
				graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF171717);
			}
			break;
		case MESSAGES:
			graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFFF4F4F4);
			break;
		case MCDONALDS:
			graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFFAD1F20);
			break;
		case GALLERY:
			List<MinePhoneGalleryManager.Photo> photos = MinePhoneGalleryManager.photos();
			if (!photos.isEmpty()) {
				this.drawPhoto(graphics, photos.get(0), area);
			} else {
				graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF111111);
			}
			break;
		case WEATHER:
			this.renderMovingPanorama(graphics, area, partialTick);
			break;
		case CLOCK:
		case MUSIC:
		default:
			graphics.m_280509_(area.x, area.y, area.right(), area.bottom(), 0xFF171717);
			break;
		}
	}

	/**
	 * Darkened bar across the bottom of the screen rectangle with the recents, home and back
	 * buttons at its left, centre and right.
	 */
	private void renderNavigation(GuiGraphics graphics, Rect screen, int scale) {
		graphics.m_280588_(screen.x, screen.y, screen.right(), screen.bottom());
		int navHeight = this.getNavigationHeight(scale);
		graphics.m_280509_(screen.x, screen.bottom() - navHeight, screen.right(), screen.bottom(), 0x52000000);
		Rect recent = this.getNavigationRect(screen, scale, 0);
		Rect home = this.getNavigationRect(screen, scale, 1);
		Rect back = this.getNavigationRect(screen, scale, 2);
		blit(graphics, RECENTS_BUTTON, recent.x, recent.y, recent.w, recent.h, 8, 8);
		blit(graphics, HOME_BUTTON, home.x, home.y, home.w, home.h, 8, 8);
		blit(graphics, BACK_BUTTON, back.x, back.y, back.w, back.h, 8, 8);
		graphics.m_280618_();
	}

	/**
	 * Interpolates a card between the icon rectangle and the full content rectangle, in that
	 * direction for OPEN and the reverse for CLOSE. The card is drawn in content-sized local
	 * coordinates and scaled by w / content.w and h / content.h, so its background, icon and name
	 * shrink with it.
	 */
	private void renderAppAnimation(GuiGraphics graphics, Rect content) {
		if (this.animationApp == null || this.appAnimationTarget == null) {
			return;
		}
		// Progress from 0 to 1 over APP_ANIMATION_TIME, eased so motion starts and ends slowly;
		// 0.25 eases to 0.0625 and 0.75 to 0.9375.
		float raw = Mth.m_14036_((float) (Util.m_137550_() - this.appAnimationStarted) / APP_ANIMATION_TIME, 0.0F, 1.0F);
		float progress = easeInOutCubic(raw);
		float startX;
		float startY;
		float startW;
		float startH;
		float endX;
		float endY;
		float endW;
		float endH;
		if (this.appAnimation == AppAnimation.OPEN) {
			startX = this.appAnimationTarget.x;
			startY = this.appAnimationTarget.y;
			startW = this.appAnimationTarget.w;
			startH = this.appAnimationTarget.h;
			endX = content.x;
			endY = content.y;
			endW = content.w;
			endH = content.h;
		} else {
			startX = content.x;
			startY = content.y;
			startW = content.w;
			startH = content.h;
			endX = this.appAnimationTarget.x;
			endY = this.appAnimationTarget.y;
			endW = this.appAnimationTarget.w;
			endH = this.appAnimationTarget.h;
		}
		float x = Mth.m_14179_(progress, startX, endX);
		float y = Mth.m_14179_(progress, startY, endY);
		float w = Mth.m_14179_(progress, startW, endW);
		float h = Mth.m_14179_(progress, startH, endH);

		graphics.m_280588_(content.x, content.y, content.right(), content.bottom());
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		// z 300 keeps the card above the app content and above the text drawn at z 250.
		pose.m_252880_(x, y, 300.0F);
		pose.m_85841_(w / content.w, h / content.h, 1.0F);
		graphics.m_280509_(0, 0, content.w, content.h, this.getAppBackground(this.animationApp));
		int iconSize = 18;
		blit(graphics, this.animationApp.icon, content.w / 2 - iconSize / 2, content.h / 2 - iconSize / 2 - 6, iconSize, iconSize, 16, 16);
		// Messages has a light background, so its name is drawn dark.
		this.drawScaledCenteredString(graphics, this.animationApp.displayName, content.w / 2, content.h / 2 + 18, this.animationApp == PhoneApp.MESSAGES ? 0xFF111111 : 0xFFFFFFFF, 0.52F);
		pose.m_85849_();
		graphics.m_280618_();
	}

	/**
	 * Mouse press. Every path returns true, so the event never falls through. Input is ignored
	 * while the phone closes, while an app animation runs, or until the slide-in progress reaches
	 * 0.9, which with the cubic ease-out takes a little over half of PHONE_OPEN_TIME.
	 */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button != 0 || this.phoneClosing || this.appAnimation != AppAnimation.NONE || this.getPhoneProgress() < 0.90F) {
			return true;
		}
		int scale = this.getPhoneScale();
		Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
		Rect content = this.getContentRect(screen, scale);
		// Navigation buttons are checked before the view, so they work inside any app.
		if (this.view != PhoneView.LOCK && this.handleNavigation(mouseX, mouseY, screen, scale)) {
			return true;
		}
		switch (this.view) {
		case LOCK:
			// Begins a lock drag; the unlock decision happens on release.
			if (screen.contains(mouseX, mouseY)) {
				this.lockDragging = true;
				this.lockStartY = mouseY;
				this.lockOffset = 0.0F;
			}
			break;
		case HOME:
			if (content.contains(mouseX, mouseY)) {
				this.homeDragging = true;
				this.homeStartX = mouseX;
				this.homeStartY = mouseY;
				this.homeOffset = 0.0F;
			}
			break;
		case APP:
			// Music controls are tried first; the camera and gallery handlers apply only to their
			// own apps.
			if (this.currentApp == PhoneApp.MUSIC && this.handleMusicClick(mouseX, mouseY, content, button)) {
				return true;
			}
			if (this.currentApp == PhoneApp.CAMERA) {
				Rect shutter = this.getShutterRect(content, scale);
				// The shutter hit area is 7 pixels larger on each side than the drawn button. Only
				// the pressed look is set here; the photo is requested on release.
				if (shutter.expand(7, 7).contains(mouseX, mouseY)) {
					this.shutterPressed = true;
					return true;
				}
				// A press anywhere else in the camera view starts a zoom hold, which updateZoom
				// grows each tick from the current level.
				if (content.contains(mouseX, mouseY)) {
					this.zoomHolding = true;
					this.zoomStarted = Util.m_137550_();
					this.zoomStartAmount = this.zoomAmount;
					return true;
				}
			}
			if (this.currentApp == PhoneApp.GALLERY && this.handleGalleryClick(mouseX, mouseY, content, scale)) {
				return true;
			}
			break;
		case RECENTS:
			// Close All empties the shared recents list at once.
			Rect closeAll = this.getCloseAllRect(content);
			if (closeAll.contains(mouseX, mouseY)) {
				RECENTS.clear();
				this.recentIndex = 0;
				return true;
			}
			// Any other press in the content starts a card drag, resolved on release.
			if (content.contains(mouseX, mouseY)) {
				this.recentDragging = true;
				this.recentStartX = mouseX;
				this.recentStartY = mouseY;
				this.recentX = 0.0F;
				this.recentY = 0.0F;
			}
			break;
		}
		return true;
	}

	/**
	 * Drag updates only record positions; all decisions are made in the release handler.
	 */
	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (button != 0) {
			return true;
		}
		// The volume follows the mouse x while dragging, with layout recomputed each call.
		if (this.musicVolumeDragging && this.view == PhoneView.APP && this.currentApp == PhoneApp.MUSIC) {
			int scale = this.getPhoneScale();
			Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
			Rect content = this.getContentRect(screen, scale);
			this.updateMusicVolume(content, mouseX);
			return true;
		}
		// More than 5 pixels of movement on either axis cancels both the tap and the long press on
		// a gallery photo.
		if (this.galleryPressPhoto != null) {
			double dx = mouseX - this.galleryPressStartX;
			double dy = mouseY - this.galleryPressStartY;
			if (Math.abs(dx) > 5.0D || Math.abs(dy) > 5.0D) {
				this.galleryPressMoved = true;
			}
		}
		if (this.lockDragging) {
			// Clamped to at most zero, so dragging downward leaves the lock screen in place.
			this.lockOffset = Math.min(0.0F, (float) (mouseY - this.lockStartY));
			return true;
		}
		if (this.homeDragging) {
			this.homeOffset = (float) (mouseX - this.homeStartX);
			return true;
		}
		if (this.recentDragging) {
			this.recentX = (float) (mouseX - this.recentStartX);
			this.recentY = (float) (mouseY - this.recentStartY);
			return true;
		}
		return true;
	}

	/**
	 * Mouse release. The checks run in a fixed order and only the first active gesture is
	 * finished, so each release ends exactly one interaction.
	 */
	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		if (button != 0) {
			return true;
		}
		int scale = this.getPhoneScale();
		Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
		Rect content = this.getContentRect(screen, scale);

		if (this.musicVolumeDragging) {
			this.musicVolumeDragging = false;
			// The volume is saved once when the drag ends, not on every movement.
			MinePhoneMusicManager.saveVolume();
			return true;
		}

		// The pressed look ends on every release, but a photo is requested only if the pointer is
		// still over the expanded shutter and the user is still in the camera.
		if (this.shutterPressed) {
			this.shutterPressed = false;
			if (this.view == PhoneView.APP && this.currentApp == PhoneApp.CAMERA) {
				Rect shutter = this.getShutterRect(content, scale);
				if (shutter.expand(7, 7).contains(mouseX, mouseY)) {
					if (MinePhoneGalleryManager.isFull()) {
						this.setStatus("Gallery Full");
					} else {
						if (this.f_96541_ != null) {
							// The click sound plays at release, and the capture itself runs in the
							// next draw call.
							this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.6F));
						}
						this.captureRequested = true;
					}
				}
			}
			return true;
		}

		// The press fields are cleared before deciding. A short, still release opens the photo; a
		// long press has already switched to selection mode in the tick, and then
		// gallerySelectionMode blocks the open.
		if (this.galleryPressPhoto != null) {
			MinePhoneGalleryManager.Photo pressed = this.galleryPressPhoto;
			long duration = Util.m_137550_() - this.galleryPressStarted;
			boolean moved = this.galleryPressMoved;
			this.resetGalleryPress();
			if (!moved && duration < GALLERY_LONG_PRESS_TIME && !this.gallerySelectionMode) {
				this.selectedPhoto = pressed;
			}
			return true;
		}

		// A tap shorter than 180 while zoomed resets the zoom; a longer hold keeps the zoom it
		// reached.
		if (this.zoomHolding) {
			long duration = Util.m_137550_() - this.zoomStarted;
			this.zoomHolding = false;
			if (duration < 180L && this.zoomAmount > 0.01F) {
				this.resetZoom();
			}
			return true;
		}

		if (this.lockDragging) {
			this.lockDragging = false;
			// Unlock needs an upward drag past 22 percent of the screen height, for example more
			// than about 38 pixels on a 174-pixel screen; shorter drags snap back.
			if (this.lockOffset < -screen.h * 0.22F) {
				this.unlocking = true;
				this.unlockStartOffset = this.lockOffset;
				this.unlockStarted = Util.m_137550_();
			} else {
				this.lockOffset = 0.0F;
			}
			return true;
		}

		if (this.homeDragging) {
			this.homeDragging = false;
			double dx = mouseX - this.homeStartX;
			double dy = mouseY - this.homeStartY;
			// Movement under 7 pixels on both axes is a tap on an icon, otherwise a swipe.
			if (Math.abs(dx) < 7.0D && Math.abs(dy) < 7.0D) {
				PhoneApp app = this.findHomeApp(mouseX, mouseY, content, scale);
				this.homeOffset = 0.0F;
				if (app != null) {
					// The open animation starts from the icon rectangle without drag offset, the
					// same rectangle findHomeApp tested.
					Rect icon = this.getHomeIconRect(app, content, scale, 0);
					this.startOpenApp(app, icon);
				}
			} else {
				float oldOffset = this.homeOffset;
				// Turning a page keeps the pages where they are on screen. With a width of 84,
				// dragging to -30 on page 0 sets page 1 and an offset of 54, so page 0 is still
				// drawn at (0 - 1) * 84 + 54 = -30, and the snap then eases the offset to zero.
				if (oldOffset < -content.w * 0.20F && this.homePage < 1) {
					this.homePage++;
					this.homeOffset = oldOffset + content.w;
				} else if (oldOffset > content.w * 0.20F && this.homePage > 0) {
					this.homePage--;
					this.homeOffset = oldOffset - content.w;
				}
				this.startHomeSnap();
			}
			return true;
		}

		if (this.recentDragging) {
			this.recentDragging = false;
			// Dismissing needs an upward drag past 20 percent of the content height that is larger
			// than the sideways drag; the centred card is removed and the index clamped to the
			// shorter list.
			if (!RECENTS.isEmpty() && this.recentY < -content.h * 0.20F && Math.abs(this.recentY) > Math.abs(this.recentX)) {
				RECENTS.remove(this.recentIndex);
				this.recentIndex = Mth.m_14045_(this.recentIndex, 0, Math.max(0, RECENTS.size() - 1));
				this.recentX = 0.0F;
				this.recentY = 0.0F;
				return true;
			}
			// Sideways drags past 20 percent of the width move one card, and stop at either end of
			// the list.
			if (this.recentX < -content.w * 0.20F && this.recentIndex < RECENTS.size() - 1) {
				this.recentIndex++;
			} else if (this.recentX > content.w * 0.20F && this.recentIndex > 0) {
				this.recentIndex--;
			} else if (Math.abs(this.recentX) < 7.0F && Math.abs(this.recentY) < 7.0F && !RECENTS.isEmpty()) {
				Rect card = this.getCurrentRecentCard(content);
				if (card.contains(mouseX, mouseY)) {
					PhoneApp app = RECENTS.get(this.recentIndex);
					this.recentX = 0.0F;
					this.recentY = 0.0F;
					this.startOpenApp(app, card);
					return true;
				}
			}
			this.recentX = 0.0F;
			this.recentY = 0.0F;
			return true;
		}
		return true;
	}

	/**
	 * Scrolling only applies to the gallery grid. Each wheel step moves 20 pixels regardless of
	 * its size, up when delta is positive, then the result is clamped to the scroll range.
	 */
	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (this.view == PhoneView.APP && this.currentApp == PhoneApp.GALLERY && this.selectedPhoto == null) {
			int scale = this.getPhoneScale();
			Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
			Rect content = this.getContentRect(screen, scale);
			this.galleryScroll -= (int) Math.signum(delta) * 20;
			this.galleryScroll = Mth.m_14045_(this.galleryScroll, 0, this.getGalleryMaxScroll(content));
			return true;
		}
		return true;
	}

	/**
	 * Checks music targets in order: delete, volume bar, URL box, then the four buttons. It
	 * returns false for clicks that hit none of them, and the press handler then continues to the
	 * other app checks.
	 */
	private boolean handleMusicClick(double mouseX, double mouseY, Rect area, int button) {
		if (button != 0) {
			return false;
		}
		if (MinePhoneMusicManager.hasTracks()) {
			Rect delete = this.getDeleteRect(area, this.getPhoneScale());
			// The delete target is 5 pixels larger than drawn on each side.
			if (delete.expand(5, 5).contains(mouseX, mouseY)) {
				boolean deleted = MinePhoneMusicManager.deleteCurrentTrack();
				this.setStatus(deleted ? "Track Deleted" : "No Track");
				return true;
			}
		}
		Rect volumeBar = this.getMusicVolumeBarRect(area);
		// The volume bar is only 3 pixels tall, so its hit area is widened by 4 and heightened by
		// 6 on each side; a click there both starts the drag and sets the volume.
		if (volumeBar.expand(4, 6).contains(mouseX, mouseY)) {
			this.musicVolumeDragging = true;
			this.updateMusicVolume(area, mouseX);
			return true;
		}
		// The bounds are tested here directly, and a hit focuses the box before forwarding the
		// click to it.
		if (this.musicUrlBox != null && mouseX >= this.musicUrlBox.m_252754_() && mouseX < this.musicUrlBox.m_252754_() + this.musicUrlBox.m_5711_() && mouseY >= this.musicUrlBox.m_252907_() && mouseY < this.musicUrlBox.m_252907_() + this.musicUrlBox.m_93694_()) {
			this.musicUrlBox.m_93692_(true);
			this.musicUrlBox.m_6375_(mouseX, mouseY, button);
			return true;
		}
		// Any music click outside the box removes its focus, which also lets the movement keys
		// work again.
		if (this.musicUrlBox != null) {
			this.musicUrlBox.m_93692_(false);
		}
		Rect previous = this.getMusicButtonRect(area, 0);
		Rect play = this.getMusicButtonRect(area, 1);
		Rect next = this.getMusicButtonRect(area, 2);
		Rect repeat = this.getMusicButtonRect(area, 3);
		if (previous.expand(4, 4).contains(mouseX, mouseY)) {
			if (!MinePhoneMusicManager.hasTracks()) {
				this.setStatus("No Track");
				return true;
			}
			MinePhoneMusicManager.previous();
			this.setStatus("Previous");
			return true;
		}
		if (play.expand(4, 4).contains(mouseX, mouseY)) {
			if (!MinePhoneMusicManager.hasTracks()) {
				this.setStatus("Paste URL");
				return true;
			}
			MinePhoneMusicManager.togglePlayPause();
			// After toggling, the status reports loading first, then playing or paused.
			this.setStatus(MinePhoneMusicManager.isLoading() ? "Loading" : (MinePhoneMusicManager.isPlaying() ? "Playing" : "Paused"));
			return true;
		}
		if (next.expand(4, 4).contains(mouseX, mouseY)) {
			if (!MinePhoneMusicManager.hasTracks()) {
				this.setStatus("No Track");
				return true;
			}
			MinePhoneMusicManager.next();
			this.setStatus("Next");
			return true;
		}
		if (repeat.expand(4, 4).contains(mouseX, mouseY)) {
			MinePhoneMusicManager.toggleRepeat();
			this.setStatus(MinePhoneMusicManager.isRepeat() ? "Repeat On" : "Repeat Off");
			return true;
		}
		return false;
	}

	/**
	 * Click handling for the three gallery modes. In single-photo view and in selection mode every
	 * click is consumed; in the normal grid only a click on a photo is.
	 */
	private boolean handleGalleryClick(double mouseX, double mouseY, Rect area, int scale) {
		Rect delete = this.getDeleteRect(area, scale);
		if (this.selectedPhoto != null) {
			// In single-photo view only the delete button acts; it deletes the shown photo and
			// returns to the grid.
			if (delete.expand(5, 5).contains(mouseX, mouseY)) {
				MinePhoneGalleryManager.delete(this.selectedPhoto);
				this.selectedPhoto = null;
				this.setStatus("Photo Deleted");
			}
			return true;
		}
		if (this.gallerySelectionMode) {
			if (delete.expand(5, 5).contains(mouseX, mouseY)) {
				if (this.gallerySelected.isEmpty()) {
					this.setStatus("No Photos Selected");
					return true;
				}
				int deleted = this.gallerySelected.size();
				// Deletes each selected photo through the manager, iterating over a copy of the
				// selection, then leaves selection mode.
				for (MinePhoneGalleryManager.Photo photo : new ArrayList<>(this.gallerySelected)) {
					MinePhoneGalleryManager.delete(photo);
				}
				this.gallerySelected.clear();
				this.gallerySelectionMode = false;
				// Fewer photos can shrink the scroll range, so the scroll is clamped again.
				this.galleryScroll = Mth.m_14045_(this.galleryScroll, 0, this.getGalleryMaxScroll(area));
				// One photo gives the singular text, for example three give 3 Photos Deleted.
				this.setStatus(deleted == 1 ? "Photo Deleted" : deleted + " Photos Deleted");
				return true;
			}
			MinePhoneGalleryManager.Photo photo = this.findGalleryPhotoAt(mouseX, mouseY, area);
			if (photo != null) {
				if (this.gallerySelected.contains(photo)) {
					this.gallerySelected.remove(photo);
				} else {
					this.gallerySelected.add(photo);
				}
				// Deselecting the last photo ends selection mode.
				if (this.gallerySelected.isEmpty()) {
					this.gallerySelectionMode = false;
				}
				return true;
			}
			return true;
		}

		// In the normal grid a press only records the photo, time and position; release or the
		// tick decides between opening and selecting.
		MinePhoneGalleryManager.Photo photo = this.findGalleryPhotoAt(mouseX, mouseY, area);
		if (photo != null) {
			this.galleryPressPhoto = photo;
			this.galleryPressStarted = Util.m_137550_();
			this.galleryPressStartX = mouseX;
			this.galleryPressStartY = mouseY;
			this.galleryPressMoved = false;
			return true;
		}
		return false;
	}

	/**
	 * Turns a point into a grid index using the same geometry as renderGallery, with the scroll
	 * added to y. With width 84, cells 28 wide and rows 28 tall, a point 60 pixels right of the
	 * area and 30 below the grid top at zero scroll gives column 2, row 1 and index 5. Points in
	 * the 3-pixel gaps resolve to the neighbouring photo.
	 */
	private MinePhoneGalleryManager.Photo findGalleryPhotoAt(double mouseX, double mouseY, Rect area) {
		List<MinePhoneGalleryManager.Photo> photos = MinePhoneGalleryManager.photos();
		int gridTop = area.y + 57;
		if (mouseX < area.x || mouseX >= area.right() || mouseY < gridTop || mouseY >= area.bottom()) {
			return null;
		}
		int cellWidth = area.w / 3;
		int thumbnailWidth = cellWidth - 3;
		int thumbnailHeight = Math.max(18, thumbnailWidth);
		int rowHeight = thumbnailHeight + 3;
		int column = (int) ((mouseX - area.x) / cellWidth);
		int localY = (int) mouseY - gridTop + this.galleryScroll;
		int row = localY / rowHeight;
		int index = row * 3 + column;
		if (column < 0 || column >= 3 || index < 0 || index >= photos.size()) {
			return null;
		}
		return photos.get(index);
	}

	/**
	 * Promotes an unmoved press to selection mode once GALLERY_LONG_PRESS_TIME has passed, with
	 * the pressed photo as the first selection. It stops if the user has moved or left the
	 * gallery.
	 */
	private void updateGalleryLongPress() {
		if (this.galleryPressPhoto == null || this.galleryPressMoved || this.gallerySelectionMode) {
			return;
		}
		if (this.view != PhoneView.APP || this.currentApp != PhoneApp.GALLERY) {
			return;
		}
		if (Util.m_137550_() - this.galleryPressStarted >= GALLERY_LONG_PRESS_TIME) {
			MinePhoneGalleryManager.Photo photo = this.galleryPressPhoto;
			// The press is cleared here, so the later release finds no press and does not also
			// open the photo.
			this.resetGalleryPress();
			this.gallerySelectionMode = true;
			this.gallerySelected.clear();
			this.gallerySelected.add(photo);
			this.setStatus("Selection Mode");
		}
	}

	private void resetGalleryPress() {
		this.galleryPressPhoto = null;
		this.galleryPressStarted = 0L;
		this.galleryPressMoved = false;
		this.galleryPressStartX = 0.0D;
		this.galleryPressStartY = 0.0D;
	}

	/**
	 * Button indices 0, 1 and 2 are recents, home and back, each hit area 6 pixels larger than
	 * drawn; it returns true when one was hit, so the press handler stops there.
	 */
	private boolean handleNavigation(double mouseX, double mouseY, Rect screen, int scale) {
		Rect recent = this.getNavigationRect(screen, scale, 0).expand(6, 6);
		Rect home = this.getNavigationRect(screen, scale, 1).expand(6, 6);
		Rect back = this.getNavigationRect(screen, scale, 2).expand(6, 6);
		if (recent.contains(mouseX, mouseY)) {
			// Opening recents drops the current app and gallery selection without any animation,
			// and always centres the first card.
			this.leaveCurrentAppState();
			this.view = PhoneView.RECENTS;
			this.currentApp = null;
			this.selectedPhoto = null;
			this.gallerySelectionMode = false;
			this.gallerySelected.clear();
			this.recentIndex = 0;
			return true;
		}
		if (home.contains(mouseX, mouseY)) {
			this.goHome();
			return true;
		}
		if (back.contains(mouseX, mouseY)) {
			this.goBack();
			return true;
		}
		return false;
	}

	/**
	 * Starts the grow animation from the given rectangle and moves the app to the front of the
	 * recents list. The app becomes current only when updateAnimations finishes, and a call during
	 * another animation is ignored.
	 */
	private void startOpenApp(PhoneApp app, Rect start) {
		if (app == null || this.appAnimation != AppAnimation.NONE) {
			return;
		}
		this.leaveCurrentAppState();
		this.animationApp = app;
		this.appAnimationTarget = start;
		this.appAnimationStarted = Util.m_137550_();
		this.appAnimation = AppAnimation.OPEN;
		RECENTS.remove(app);
		RECENTS.add(0, app);
	}

	/**
	 * Switches to HOME at once and starts the shrink animation toward the app's home icon; without
	 * a current app it only switches the view.
	 */
	private void startCloseApp() {
		if (this.currentApp == null) {
			this.view = PhoneView.HOME;
			return;
		}
		PhoneApp app = this.currentApp;
		this.leaveCurrentAppState();
		// The home page is set to the app's page so the target icon is on the visible page.
		this.homePage = app.page;
		int scale = this.getPhoneScale();
		Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
		Rect content = this.getContentRect(screen, scale);
		Rect target = this.getHomeIconRect(app, content, scale, 0);
		this.currentApp = null;
		this.view = PhoneView.HOME;
		this.animationApp = app;
		this.appAnimationTarget = target;
		this.appAnimationStarted = Util.m_137550_();
		this.appAnimation = AppAnimation.CLOSE;
	}

	/**
	 * Cancels camera, URL box and gallery press state that must not carry over into another app or
	 * view. Zoom is reset only when leaving the camera.
	 */
	private void leaveCurrentAppState() {
		this.shutterPressed = false;
		this.captureRequested = false;
		this.zoomHolding = false;
		if (this.currentApp == PhoneApp.CAMERA) {
			this.zoomAmount = 0.0F;
		}
		if (this.musicUrlBox != null) {
			this.musicUrlBox.m_93692_(false);
		}
		this.resetGalleryPress();
	}

	/**
	 * From an app it animates back home, from recents it returns home directly, and on the home
	 * screen it resets to the first page.
	 */
	private void goHome() {
		if (this.view == PhoneView.APP && this.currentApp != null) {
			this.startCloseApp();
			return;
		}
		if (this.view == PhoneView.RECENTS) {
			this.view = PhoneView.HOME;
			return;
		}
		if (this.view == PhoneView.HOME) {
			this.homePage = 0;
		}
	}

	/**
	 * Back steps out of the innermost state: selection mode, then the single photo, then the app.
	 * From recents it returns home, and from home or lock it starts closing the phone.
	 */
	private void goBack() {
		if (this.view == PhoneView.APP) {
			if (this.currentApp == PhoneApp.GALLERY) {
				if (this.gallerySelectionMode) {
					this.gallerySelectionMode = false;
					this.gallerySelected.clear();
					this.resetGalleryPress();
					return;
				}
				if (this.selectedPhoto != null) {
					this.selectedPhoto = null;
					return;
				}
			}
			this.startCloseApp();
			return;
		}
		if (this.view == PhoneView.RECENTS) {
			this.view = PhoneView.HOME;
			return;
		}
		if (this.view == PhoneView.HOME || this.view == PhoneView.LOCK) {
			this.beginPhoneClose();
		}
	}

	/**
	 * While the URL box is focused in the music app, key codes 257 and 335 submit the trimmed URL
	 * and other keys go to the box first. Key code 256 runs goBack. Every path returns true, so no
	 * key reaches the default handling.
	 */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (this.view == PhoneView.APP && this.currentApp == PhoneApp.MUSIC && this.musicUrlBox != null && this.musicUrlBox.m_93696_()) {
			if (keyCode == 257 || keyCode == 335) {
				String url = this.musicUrlBox.m_94155_().trim();
				if (url.isEmpty()) {
					this.setStatus("Paste URL");
					return true;
				}
				boolean success = MinePhoneMusicManager.addYouTubeUrl(url);
				// A successful add clears and unfocuses the box, then starts playback.
				if (success) {
					this.musicUrlBox.m_94144_("");
					this.musicUrlBox.m_93692_(false);
					MinePhoneMusicManager.play();
					this.setStatus(MinePhoneMusicManager.isLoading() ? "Loading" : "Playing");
				} else {
					this.setStatus("Invalid URL");
				}
				return true;
			}
			if (this.musicUrlBox.m_7933_(keyCode, scanCode, modifiers)) {
				return true;
			}
		}
		if (keyCode == 256) {
			this.goBack();
			return true;
		}
		return true;
	}

	/**
	 * Typed characters go to the focused URL box; otherwise to the base class.
	 */
	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		if (this.view == PhoneView.APP && this.currentApp == PhoneApp.MUSIC && this.musicUrlBox != null && this.musicUrlBox.m_93696_()) {
			return this.musicUrlBox.m_5534_(codePoint, modifiers);
		}
		return super.m_5534_(codePoint, modifiers);
	}

	/**
	 * A second call while closing is ignored so the close start time is not pushed back.
	 */
	private void beginPhoneClose() {
		if (this.phoneClosing) {
			return;
		}
		this.leaveCurrentAppState();
		this.phoneClosing = true;
		// getPhoneProgress now runs the slide-out, and updateAnimations removes the screen after
		// PHONE_CLOSE_TIME.
		this.phoneClosingAt = Util.m_137550_();
	}

	/**
	 * Finishes each timed animation once its time is up: unlock switches to HOME, the home snap
	 * eases homeOffset back to zero, an app animation commits its app, and closing passes null to
	 * the client's m_91152_.
	 */
	private void updateAnimations() {
		long now = Util.m_137550_();
		if (this.unlocking) {
			float progress = (now - this.unlockStarted) / (float) UNLOCK_TIME;
			if (progress >= 1.0F) {
				this.unlocking = false;
				this.lockOffset = 0.0F;
				this.view = PhoneView.HOME;
			}
		}
		if (this.homeSnapping) {
			float progress = Mth.m_14036_((now - this.homeSnapStarted) / (float) HOME_SNAP_TIME, 0.0F, 1.0F);
			// Eases from the offset at release to zero; at progress 0.5 the ease gives 0.875, so
			// the pages are already seven eighths of the way back.
			this.homeOffset = Mth.m_14179_(easeOutCubic(progress), this.homeSnapFrom, 0.0F);
			if (progress >= 1.0F) {
				this.homeOffset = 0.0F;
				this.homeSnapping = false;
			}
		}
		if (this.appAnimation != AppAnimation.NONE) {
			float progress = (now - this.appAnimationStarted) / (float) APP_ANIMATION_TIME;
			if (progress >= 1.0F) {
				// Only OPEN sets the current app and view; CLOSE already switched to HOME when it
				// started.
				if (this.appAnimation == AppAnimation.OPEN) {
					this.currentApp = this.animationApp;
					this.view = PhoneView.APP;
				}
				this.animationApp = null;
				this.appAnimationTarget = null;
				this.appAnimation = AppAnimation.NONE;
			}
		}
		if (this.phoneClosing) {
			if (now - this.phoneClosingAt >= PHONE_CLOSE_TIME && this.f_96541_ != null) {
				this.f_96541_.m_91152_(null);
			}
		}
	}

	/**
	 * While this screen is open, seven key mappings on the client options are set each tick from
	 * whether a fixed key code is held in the window. While the URL box passes both of its checks
	 * they are released instead, so typing does not also drive them.
	 */
	private void updatePhoneMovement() {
		if (this.f_96541_ == null) {
			return;
		}
		boolean typing = this.musicUrlBox != null && this.musicUrlBox.m_94213_() && this.musicUrlBox.m_93696_();
		if (typing) {
			this.releaseMovementKeys();
			return;
		}
		long window = this.f_96541_.m_91268_().m_85439_();
		this.f_96541_.f_91066_.f_92085_.m_7249_(InputConstants.m_84830_(window, 87));
		this.f_96541_.f_91066_.f_92087_.m_7249_(InputConstants.m_84830_(window, 83));
		this.f_96541_.f_91066_.f_92086_.m_7249_(InputConstants.m_84830_(window, 65));
		this.f_96541_.f_91066_.f_92088_.m_7249_(InputConstants.m_84830_(window, 68));
		this.f_96541_.f_91066_.f_92089_.m_7249_(InputConstants.m_84830_(window, 32));
		this.f_96541_.f_91066_.f_92090_.m_7249_(InputConstants.m_84830_(window, 340));
		this.f_96541_.f_91066_.f_92091_.m_7249_(InputConstants.m_84830_(window, 341));
	}

	private void releaseMovementKeys() {
		if (this.f_96541_ == null) {
			return;
		}
		this.f_96541_.f_91066_.f_92085_.m_7249_(false);
		this.f_96541_.f_91066_.f_92087_.m_7249_(false);
		this.f_96541_.f_91066_.f_92086_.m_7249_(false);
		this.f_96541_.f_91066_.f_92088_.m_7249_(false);
		this.f_96541_.f_91066_.f_92089_.m_7249_(false);
		this.f_96541_.f_91066_.f_92090_.m_7249_(false);
		this.f_96541_.f_91066_.f_92091_.m_7249_(false);
	}

	/**
	 * Zoom grows linearly from its starting value toward 1 over 1500 clock units. From zero, 750
	 * gives 0.5, shown as 2.5x; from 0.5, the same 750 gives 0.75.
	 */
	private void updateZoom() {
		if (this.view != PhoneView.APP || this.currentApp != PhoneApp.CAMERA) {
			return;
		}
		if (this.zoomHolding) {
			float elapsed = (Util.m_137550_() - this.zoomStarted) / 1500.0F;
			float target = this.zoomStartAmount + elapsed * (1.0F - this.zoomStartAmount);
			this.zoomAmount = Mth.m_14036_(target, 0.0F, 1.0F);
		}
	}

	private void resetZoom() {
		this.zoomAmount = 0.0F;
		this.zoomHolding = false;
	}

	private void startHomeSnap() {
		this.homeSnapping = true;
		this.homeSnapFrom = this.homeOffset;
		this.homeSnapStarted = Util.m_137550_();
	}

	/**
	 * Lock layer position during unlock: eased from the release offset to minus the full screen
	 * height, so it ends just above the screen.
	 */
	private int getUnlockOffset() {
		float progress = Mth.m_14036_((Util.m_137550_() - this.unlockStarted) / (float) UNLOCK_TIME, 0.0F, 1.0F);
		int scale = this.getPhoneScale();
		Rect screen = this.getScreenRect(this.getPhoneX(scale), this.getPhoneY(scale), scale);
		return Math.round(Mth.m_14179_(easeOutCubic(progress), this.unlockStartOffset, -screen.h));
	}

	/**
	 * Hit test for home icons on the current page only; the area is widened by 17 vertically to
	 * include the label under the icon.
	 */
	private PhoneApp findHomeApp(double mouseX, double mouseY, Rect content, int scale) {
		for (PhoneApp app : PhoneApp.values()) {
			if (app.page != this.homePage) {
				continue;
			}
			Rect icon = this.getHomeIconRect(app, content, scale, 0);
			if (icon.expand(4, 17).contains(mouseX, mouseY)) {
				return app;
			}
		}
		return null;
	}

	/**
	 * Slots fill a three-column grid, rows 60 apart starting 45 below the content top. With width
	 * 84 and scale 3, icons are 14 pixels, and slot 4 lands at column 1, row 1: x offset 28 + 14 -
	 * 7 = 35 and y offset 105.
	 */
	private Rect getHomeIconRect(PhoneApp app, Rect content, int scale, int pageOffset) {
		int column = app.slot % 3;
		int row = app.slot / 3;
		int cellWidth = content.w / 3;
		int iconSize = Math.max(14, 4 * scale);
		int x = content.x + pageOffset + column * cellWidth + cellWidth / 2 - iconSize / 2;
		int y = content.y + 45 + row * 60;
		return new Rect(x, y, iconSize, iconSize);
	}

	/**
	 * At least 22 pixels, centred and 7 pixels above the content bottom.
	 */
	private Rect getShutterRect(Rect content, int scale) {
		int size = Math.max(22, 6 * scale);
		return new Rect(content.centerX() - size / 2, content.bottom() - size - 7, size, size);
	}

	/**
	 * Top-right square used by the music app and both gallery delete modes.
	 */
	private Rect getDeleteRect(Rect content, int scale) {
		int size = Math.max(14, 4 * scale);
		return new Rect(content.right() - size - 5, content.y + 16, size, size);
	}

	/**
	 * With content width 84 the controls are 74 wide; at least 36.
	 */
	private int getMusicControlWidth(Rect area) {
		return Math.max(36, area.w - MUSIC_SIDE_MARGIN * 2);
	}

	private int getMusicButtonSize(Rect area) {
		int width = this.getMusicControlWidth(area);
		// Four buttons and three gaps share the control width: (74 - 6) / 4 = 17 each, never below
		// 8.
		return Math.max(8, (width - MUSIC_BUTTON_GAP * 3) / 4);
	}

	private Rect getMusicVolumeBarRect(Rect area) {
		int width = this.getMusicControlWidth(area);
		int buttonSize = this.getMusicButtonSize(area);
		// The bar sits 25 pixels above the top of the button row and is 3 pixels high.
		return new Rect(area.centerX() - width / 2, area.bottom() - buttonSize - 25, width, 3);
	}

	private Rect getMusicButtonRect(Rect area, int index) {
		int size = this.getMusicButtonSize(area);
		int totalWidth = size * 4 + MUSIC_BUTTON_GAP * 3;
		int startX = area.centerX() - totalWidth / 2;
		// The row is centred on its own total width, so rounding in the button size never pushes
		// it off-centre.
		return new Rect(startX + index * (size + MUSIC_BUTTON_GAP), area.bottom() - size - 7, size, size);
	}

	private void renderMusicVolume(GuiGraphics graphics, Rect area) {
		Rect bar = this.getMusicVolumeBarRect(area);
		int percent = MinePhoneMusicManager.getVolumePercent();
		this.drawScaledCenteredString(graphics, "Volume " + percent + "%", area.centerX(), bar.y - 10, 0xFFDDDDDD, 0.40F);
		graphics.m_280509_(bar.x, bar.y, bar.right(), bar.bottom(), 0xFF4A4A4A);
		// The fill is the volume fraction of the bar width; the knob is clamped to the bar ends.
		int filled = Math.round(bar.w * MinePhoneMusicManager.getVolume());
		if (filled > 0) {
			graphics.m_280509_(bar.x, bar.y, bar.x + filled, bar.bottom(), 0xFFFFFFFF);
		}
		int knobX = Mth.m_14045_(bar.x + filled, bar.x, bar.right());
		graphics.m_280509_(knobX - 2, bar.y - 2, knobX + 2, bar.bottom() + 2, 0xFFFFFFFF);
	}

	/**
	 * The mouse x becomes a fraction of the bar, clamped to 0 and 1, so dragging past either end
	 * gives silence or full volume.
	 */
	private void updateMusicVolume(Rect area, double mouseX) {
		Rect bar = this.getMusicVolumeBarRect(area);
		float value = (float) ((mouseX - bar.x) / bar.w);
		MinePhoneMusicManager.setVolume(Mth.m_14036_(value, 0.0F, 1.0F));
	}

	/**
	 * The font trims at the unscaled width, because the text is later drawn scaled; for a width of
	 * 76 at scale 0.5 the limit is 152. If anything was cut, the last kept character is replaced
	 * with an ellipsis. Null or blank input gives an empty string.
	 */
	private String fitMusicText(String text, int availableWidth, float textScale) {
		if (text == null || text.isBlank()) {
			return "";
		}
		int unscaledWidth = Math.max(1, Math.round(availableWidth / Math.max(0.1F, textScale)));
		String fitted = this.f_96547_.m_92834_(text, unscaledWidth);
		if (fitted.length() < text.length() && fitted.length() > 1) {
			fitted = fitted.substring(0, Math.max(1, fitted.length() - 1)) + "\u2026";
		}
		return fitted;
	}

	/**
	 * Zero or negative input shows 00:00; otherwise whole seconds as minutes and seconds, for
	 * example 125000 gives 02:05.
	 */
	private String formatMusicTime(long millis) {
		if (millis <= 0L) {
			return "00:00";
		}
		long seconds = millis / 1000L;
		long minutes = seconds / 60L;
		long remain = seconds % 60L;
		return String.format(Locale.ENGLISH, "%02d:%02d", minutes, remain);
	}

	private Rect getCloseAllRect(Rect content) {
		return new Rect(content.centerX() - 28, content.bottom() - 19, 56, 15);
	}

	/**
	 * The centred card with no drag, matching card placement in renderRecents.
	 */
	private Rect getCurrentRecentCard(Rect content) {
		int cardWidth = content.w - 22;
		int cardHeight = content.h - 66;
		return new Rect(content.centerX() - cardWidth / 2, content.y + 39, cardWidth, cardHeight);
	}

	/**
	 * Rows needed times row height minus the space below the grid top, never negative. With width
	 * 84, ten photos need 4 rows of 28 = 112 against 154 - 57 = 97, so the grid scrolls 15.
	 */
	private int getGalleryMaxScroll(Rect area) {
		int count = MinePhoneGalleryManager.photos().size();
		int rows = (count + 2) / 3;
		int cellWidth = area.w / 3;
		int thumbnailWidth = cellWidth - 3;
		int thumbnailHeight = Math.max(18, thumbnailWidth);
		int rowHeight = thumbnailHeight + 3;
		int availableHeight = area.h - 57;
		return Math.max(0, rows * rowHeight - availableHeight);
	}

	/**
	 * Centres sit at one sixth, one half and five sixths of the screen width, vertically in the
	 * middle of the navigation bar.
	 */
	private Rect getNavigationRect(Rect screen, int scale, int index) {
		int size = Math.max(12, 3 * scale);
		int centerX;
		if (index == 0) {
			centerX = screen.x + screen.w / 6;
		} else if (index == 1) {
			centerX = screen.centerX();
		} else {
			centerX = screen.x + (screen.w * 5) / 6;
		}
		int centerY = screen.bottom() - this.getNavigationHeight(scale) / 2;
		return new Rect(centerX - size / 2, centerY - size / 2, size, size);
	}

	private int getNavigationHeight(int scale) {
		return Math.max(20, 6 * scale);
	}

	/**
	 * Screen area inside the 64-unit frame: 18 in and 3 down, 28 wide and 58 tall, so at scale 3
	 * it is 84 by 174.
	 */
	private Rect getScreenRect(int phoneX, int phoneY, int scale) {
		return new Rect(phoneX + 18 * scale, phoneY + 3 * scale, 28 * scale, 58 * scale);
	}

	/**
	 * Content is the screen minus the navigation bar at the bottom, for example 174 - 20 = 154 at
	 * scale 3.
	 */
	private Rect getContentRect(Rect screen, int scale) {
		return new Rect(screen.x, screen.y, screen.w, screen.h - this.getNavigationHeight(scale));
	}

	/**
	 * Whole multiple of 64 that fits the window height with 8 to spare, kept between 2 and 4: a
	 * height of 300 gives 4, 200 gives 3, and 100 would give 1 but is raised to 2.
	 */
	private int getPhoneScale() {
		return Math.max(2, Math.min(4, (this.f_96544_ - 8) / 64));
	}

	private int getPhoneX(int scale) {
		return (this.f_96543_ - 64 * scale) / 2;
	}

	/**
	 * Slides from 10 pixels below the window bottom to the vertically centred position as progress
	 * goes from 0 to 1.
	 */
	private int getPhoneY(int scale) {
		int finalY = (this.f_96544_ - 64 * scale) / 2;
		int hiddenY = this.f_96544_ + 10;
		return Math.round(Mth.m_14179_(this.getPhoneProgress(), hiddenY, finalY));
	}

	/**
	 * Opening eases out over PHONE_OPEN_TIME; closing runs from 1 down to 0 with an ease-in, so
	 * the phone leaves slowly at first and then speeds up.
	 */
	private float getPhoneProgress() {
		if (this.phoneClosing) {
			float progress = Mth.m_14036_((Util.m_137550_() - this.phoneClosingAt) / (float) PHONE_CLOSE_TIME, 0.0F, 1.0F);
			return 1.0F - easeInCubic(progress);
		}
		float progress = Mth.m_14036_((Util.m_137550_() - this.phoneOpenedAt) / (float) PHONE_OPEN_TIME, 0.0F, 1.0F);
		return easeOutCubic(progress);
	}

	/**
	 * Background of the animation card, chosen per app so the card resembles the app it opens or
	 * closes.
	 */
	private int getAppBackground(PhoneApp app) {
		switch (app) {
		case CAMERA:
			return 0xEE111111;
		case CLOCK:
			return 0xFF111111;
		case MESSAGES:
			return 0xFFF2F2F2;
		case GALLERY:
			return 0xFF101010;
		case MAPS:
			return 0xFF293846;
		case WEATHER:
			return 0xFF304052;
		case MCDONALDS:
			return 0xFFAD1F20;
		case MUSIC:
		default:
			return 0xFF171717;
		}
	}

	/**
	 * Builds a copy of the frame image whose pixels are made fully transparent wherever the mask
	 * has nonzero alpha, by clearing the top byte that the mask check reads as alpha. The result
	 * is registered as a dynamic texture in the static field, so it is built once and reused. On
	 * any failure the images are closed, the stack trace printed, and PHONE_BASE is drawn instead.
	 */
	private void ensurePhoneFrameTexture() {
		if (runtimePhoneFrame != null || this.f_96541_ == null) {
			return;
		}
		NativeImage baseImage = null;
		NativeImage maskImage = null;
		try {
			Resource baseResource = this.f_96541_.m_91098_().m_213713_(PHONE_BASE).orElseThrow();
			Resource maskResource = this.f_96541_.m_91098_().m_213713_(PHONE_SCREEN_MASK).orElseThrow();
			try (InputStream baseStream = baseResource.m_215507_(); InputStream maskStream = maskResource.m_215507_()) {
				baseImage = NativeImage.m_85058_(baseStream);
				maskImage = NativeImage.m_85058_(maskStream);
			}
			// Only the overlapping area of the two images is processed.
			int imageWidth = Math.min(baseImage.m_84982_(), maskImage.m_84982_());
			int imageHeight = Math.min(baseImage.m_85084_(), maskImage.m_85084_());
			for (int y = 0; y < imageHeight; y++) {
				for (int x = 0; x < imageWidth; x++) {
					int maskPixel = maskImage.m_84985_(x, y);
					int alpha = (maskPixel >>> 24) & 255;
					if (alpha > 0) {
						int basePixel = baseImage.m_84985_(x, y);
						baseImage.m_84988_(x, y, basePixel & 0x00FFFFFF);
					}
				}
			}
			maskImage.close();
			maskImage = null;
			DynamicTexture texture = new DynamicTexture(baseImage);
			runtimePhoneFrame = this.f_96541_.m_91097_().m_118490_("minephone_frame", texture);
			texture.m_117985_();
		} catch (Exception exception) {
			if (maskImage != null) {
				maskImage.close();
			}
			if (baseImage != null && runtimePhoneFrame == null) {
				baseImage.close();
			}
			exception.printStackTrace();
		}
	}

	/**
	 * Blits the whole main render target into the private framebuffer, then binds the main
	 * framebuffer again and restores its viewport so the rest of the drawing goes to the right
	 * target. Any error clears worldCopyReady, and the views then use their flat fallback colors.
	 */
	private void captureWorldFrame() {
		if (this.f_96541_ == null) {
			return;
		}
		RenderTarget main = this.f_96541_.m_91385_();
		try {
			this.ensureWorldCopyBuffer(main.f_83915_, main.f_83916_);
			if (!this.worldCopyReady) {
				return;
			}
			GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.f_83920_);
			GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, this.worldCopyFbo);
			GL30.glBlitFramebuffer(0, 0, main.f_83915_, main.f_83916_, 0, 0, this.worldCopyWidth, this.worldCopyHeight, GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
			GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, main.f_83920_);
			RenderSystem.viewport(0, 0, main.f_83917_, main.f_83918_);
		} catch (Throwable throwable) {
			this.worldCopyReady = false;
		}
	}

	/**
	 * Reuses the existing texture and framebuffer while the size is unchanged and the last setup
	 * succeeded; otherwise deletes them and creates an RGBA texture without data attached to a new
	 * framebuffer. Ready only when the framebuffer is complete.
	 */
	private void ensureWorldCopyBuffer(int width, int height) {
		if (this.worldCopyReady && this.worldCopyWidth == width && this.worldCopyHeight == height) {
			return;
		}
		this.deleteWorldCopyBuffer();
		try {
			this.worldCopyWidth = width;
			this.worldCopyHeight = height;
			this.worldCopyTexture = GL11.glGenTextures();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.worldCopyTexture);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
			this.worldCopyFbo = GL30.glGenFramebuffers();
			GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.worldCopyFbo);
			GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, this.worldCopyTexture, 0);
			this.worldCopyReady = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER) == GL30.GL_FRAMEBUFFER_COMPLETE;
			if (this.f_96541_ != null) {
				GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.f_96541_.m_91385_().f_83920_);
			}
		} catch (Throwable throwable) {
			this.worldCopyReady = false;
			this.deleteWorldCopyBuffer();
		}
	}

	/**
	 * Draws the part of the world copy that lies behind the area on screen. Area coordinates
	 * divided by the GUI size give texture coordinates, with V flipped because the texture starts
	 * at the bottom. Zoom shrinks the span around its centre: an area from 54 to 138 on a width of
	 * 320 gives U 0.169 to 0.431, and 2x gives about 0.234 to 0.366. It returns false when no copy
	 * exists.
	 */
	private boolean renderWorldCopy(GuiGraphics graphics, Rect area, float zoom) {
		if (!this.worldCopyReady || this.worldCopyTexture < 0 || this.f_96543_ <= 0 || this.f_96544_ <= 0) {
			return false;
		}
		zoom = Mth.m_14036_(zoom, 1.0F, 4.0F);
		float baseU0 = (float) area.x / this.f_96543_;
		float baseU1 = (float) area.right() / this.f_96543_;
		float baseTop = 1.0F - ((float) area.y / this.f_96544_);
		float baseBottom = 1.0F - ((float) area.bottom() / this.f_96544_);
		float centerU = (baseU0 + baseU1) / 2.0F;
		float centerV = (baseTop + baseBottom) / 2.0F;
		float halfU = ((baseU1 - baseU0) / 2.0F) / zoom;
		float halfV = ((baseTop - baseBottom) / 2.0F) / zoom;
		float u0 = Mth.m_14036_(centerU - halfU, 0.0F, 1.0F);
		float u1 = Mth.m_14036_(centerU + halfU, 0.0F, 1.0F);
		float vTop = Mth.m_14036_(centerV + halfV, 0.0F, 1.0F);
		float vBottom = Mth.m_14036_(centerV - halfV, 0.0F, 1.0F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderTexture(0, this.worldCopyTexture);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		// Vertices go through the current pose matrix, so the quad follows any pose transforms in
		// effect.
		Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder builder = tesselator.m_85915_();
		builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		builder.m_252986_(matrix, area.x, area.bottom(), 0.0F).m_7421_(u0, vBottom).m_5752_();
		builder.m_252986_(matrix, area.right(), area.bottom(), 0.0F).m_7421_(u1, vBottom).m_5752_();
		builder.m_252986_(matrix, area.right(), area.y, 0.0F).m_7421_(u1, vTop).m_5752_();
		builder.m_252986_(matrix, area.x, area.y, 0.0F).m_7421_(u0, vTop).m_5752_();
		BufferUploader.m_231202_(builder.m_231175_());
		RenderSystem.enableCull();
		return true;
	}

	/**
	 * Frees whatever was allocated and resets all fields to the unallocated state even if deletion
	 * throws, so ensureWorldCopyBuffer always starts clean.
	 */
	private void deleteWorldCopyBuffer() {
		try {
			if (this.worldCopyFbo >= 0) {
				GL30.glDeleteFramebuffers(this.worldCopyFbo);
			}
			if (this.worldCopyTexture >= 0) {
				GL11.glDeleteTextures(this.worldCopyTexture);
			}
		} catch (Throwable ignored) {
		}
		this.worldCopyFbo = -1;
		this.worldCopyTexture = -1;
		this.worldCopyWidth = -1;
		this.worldCopyHeight = -1;
		this.worldCopyReady = false;
	}

	/**
	 * True only when a client is present and its resource manager finds the location.
	 */
	private boolean resourceExists(ResourceLocation texture) {
		if (this.f_96541_ == null) {
			return false;
		}
		return this.f_96541_.m_91098_().m_213713_(texture).isPresent();
	}

	/**
	 * Uses the photo's own size as the source region, so the whole image is scaled into the area.
	 */
	private void drawPhoto(GuiGraphics graphics, MinePhoneGalleryManager.Photo photo, Rect area) {
		blit(graphics, photo.texture(), area.x, area.y, area.w, area.h, photo.width(), photo.height());
	}

	/**
	 * Text is drawn at the origin of a pushed pose moved to the target and scaled, so the scale
	 * does not move the anchor point; z 250 lifts text above the fills drawn before it.
	 */
	private void drawScaledCenteredString(GuiGraphics graphics, String text, float centerX, float y, int color, float scale) {
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		pose.m_252880_(centerX, y, 250.0F);
		pose.m_85841_(scale, scale, 1.0F);
		graphics.m_280137_(this.f_96547_, text, 0, 0, color);
		pose.m_85849_();
	}

	private void drawScaledString(GuiGraphics graphics, String text, float x, float y, int color, float scale) {
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		pose.m_252880_(x, y, 250.0F);
		pose.m_85841_(scale, scale, 1.0F);
		graphics.m_280056_(this.f_96547_, text, 0, 0, color, false);
		pose.m_85849_();
	}

	private void drawScaledRightString(GuiGraphics graphics, String text, float rightX, float y, int color, float scale) {
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		pose.m_252880_(rightX, y, 250.0F);
		pose.m_85841_(scale, scale, 1.0F);
		// Right alignment shifts the text left by its unscaled width, which the pose scale then
		// shrinks along with the text.
		graphics.m_280056_(this.f_96547_, text, -this.f_96547_.m_92895_(text), 0, color, false);
		pose.m_85849_();
	}

	/**
	 * Draws the whole texture region into the destination size with blending on and the shader
	 * color reset.
	 */
	private static void blit(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int sourceWidth, int sourceHeight) {
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		graphics.m_280411_(texture, x, y, width, height, 0.0F, 0.0F, sourceWidth, sourceHeight, sourceWidth, sourceHeight);
	}

	/**
	 * Every status line lasts 1600 clock units from the latest call; a new call replaces the text.
	 */
	private void setStatus(String text) {
		this.statusText = text;
		this.statusUntil = Util.m_137550_() + 1600L;
	}

	/**
	 * Cubic ease-out: fast at first, slowing at the end, for example 0.5 gives 0.875.
	 */
	private static float easeOutCubic(float value) {
		return 1.0F - (float) Math.pow(1.0F - value, 3.0D);
	}

	/**
	 * Cubic ease-in, 0.5 gives 0.125; used for the phone sliding away.
	 */
	private static float easeInCubic(float value) {
		return value * value * value;
	}

	private static float easeInOutCubic(float value) {
		if (value < 0.5F) {
			return 4.0F * value * value * value;
		}
		return 1.0F - (float) Math.pow(-2.0F * value + 2.0F, 3.0D) / 2.0F;
	}

	/**
	 * Cleanup when the screen goes away: the volume is saved, gestures and the selection are
	 * dropped, the movement keys are released so none stays held, and the GL copy is freed before
	 * the base class runs.
	 */
	@Override
	public void m_7861_() {
		this.shutterPressed = false;
		this.musicVolumeDragging = false;
		MinePhoneMusicManager.saveVolume();
		this.resetGalleryPress();
		this.gallerySelected.clear();
		this.releaseMovementKeys();
		this.deleteWorldCopyBuffer();
		super.m_7861_();
	}

	private enum PhoneView {
		LOCK,
		HOME,
		APP,
		RECENTS
	}

	private enum AppAnimation {
		NONE,
		OPEN,
		CLOSE
	}

	/**
	 * page picks the home page (0 or 1) and slot the cell in its three-column grid; findHomeApp
	 * returns the first match in this order.
	 */
	private enum PhoneApp {
		CAMERA("Camera", "camera_app.png", 0, 0),
		MUSIC("Music", "music_app.png", 0, 1),
		CLOCK("Clock", "clock_app.png", 0, 2),
		MESSAGES("Messages", "messages_app.png", 0, 3),
		GALLERY("Gallery", "gallery_app.png", 0, 4),
		MAPS("Maps", "map_app.png", 0, 5),
		WEATHER("Weather", "weather_app.png", 1, 0),
		MCDONALDS("McDonald's", "mang_donald_app.png", 1, 1);

		private final String displayName;
		private final ResourceLocation icon;
		private final int page;
		private final int slot;

		PhoneApp(String displayName, String iconFileName, int page, int slot) {
			this.displayName = displayName;
			this.icon = phoneTexture(iconFileName);
			this.page = page;
			this.slot = slot;
		}
	}

	/**
	 * Integer rectangle used for all layout and hit tests. contains includes the left and top
	 * edges but excludes the right and bottom, so adjacent rectangles never both match.
	 */
	private record Rect(int x, int y, int w, int h) {
		int right() {
			return this.x + this.w;
		}

		int bottom() {
			return this.y + this.h;
		}

		int centerX() {
			return this.x + this.w / 2;
		}

		int centerY() {
			return this.y + this.h / 2;
		}

		boolean contains(double mouseX, double mouseY) {
			return mouseX >= this.x && mouseX < this.right() && mouseY >= this.y && mouseY < this.bottom();
		}

		/**
		 * Grows the rectangle by the given amounts on every side, for example expand(7, 7) on a
		 * 22-pixel shutter gives a 36-pixel hit area.
		 */
		Rect expand(int horizontal, int vertical) {
			return new Rect(this.x - horizontal, this.y - vertical, this.w + horizontal * 2, this.h + vertical * 2);
		}
	}
}
